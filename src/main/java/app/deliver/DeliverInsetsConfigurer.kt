package app.deliver

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

/**
 * Function object, so it can be passed as the block of an insetter type.
 */
object DeliverInsetsConfigurer : (TypeBuilder) -> Unit {
    override fun invoke(type: TypeBuilder) = type.padding()
}
