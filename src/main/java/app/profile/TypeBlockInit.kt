package app.profile

import builder.TypeBuilder

/**
 * An object implementing the function type, so it can be passed wherever a TypeBuilder block is
 * expected.
 */
object TypeBlockInit : (TypeBuilder) -> Unit {
    override fun invoke(type: TypeBuilder) {
        TypeBuilder.initialize(type)
    }
}
