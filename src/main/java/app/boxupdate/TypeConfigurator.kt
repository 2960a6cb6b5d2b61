package app.boxupdate

import builder.TypeBuilder

/**
 * Wraps TypeBuilder.configure as a function value usable wherever a lambda is expected.
 */
object TypeConfigurator : Function1<TypeBuilder, Unit> {
    override fun invoke(type: TypeBuilder) {
        type.configure()
    }
}
