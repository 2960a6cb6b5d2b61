package sites.spaces

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

internal object TypeConfigLambda : Function1<TypeBuilder, Unit> {
  /**
   * Configuration block that only applies the chosen insets as padding.
   */
  override operator fun invoke(receiver: TypeBuilder) {
    receiver.padding()
  }
}
