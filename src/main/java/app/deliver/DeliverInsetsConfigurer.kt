package app.deliver

import insets.TypeBuilder

/**
 * Function object, so it can be passed as the block to InsetsBuilder.configure.
 */
object DeliverInsetsConfigurer : (TypeBuilder) -> Unit {
    // invoke -> TypeBuilder.applyDeliverInsets
    override fun invoke(type: TypeBuilder) = TypeBuilder.applyDeliverInsets(type)
}
