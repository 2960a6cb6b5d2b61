package app.parcels.history

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

/**
 * Function object that gives the builder its padding.
 */
class TypeReopenLambda : (TypeBuilder) -> Unit {
  override fun invoke(builder: TypeBuilder) {
    builder.padding()
  }
}
