package app.parcels.history

import app.types.TypeBuilder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Function object that hands the given builder to TypeBuilder.applyDefaults.
 */
class TypeDefaultsLambda : Lambda<Unit>(1), Function1<TypeBuilder, Unit> {
  override fun invoke(builder: TypeBuilder) {
    TypeBuilder.applyDefaults(builder)
  }
}
