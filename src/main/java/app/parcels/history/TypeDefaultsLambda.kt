package app.parcels.history

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

/**
 * Function object that gives the builder its default padding.
 */
class TypeDefaultsLambda : (TypeBuilder) -> Unit {
  override fun invoke(builder: TypeBuilder) {
    builder.padding()
  }
}
