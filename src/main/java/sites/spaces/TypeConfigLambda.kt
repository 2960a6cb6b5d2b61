package sites.spaces

import dsl.TypeBuilder

internal object TypeConfigLambda : Function1<TypeBuilder, Unit> {
  /**
   * Configuration block that only calls build on the given TypeBuilder.
   */
  override operator fun invoke(receiver: TypeBuilder) {
    receiver.build()
  }
}
