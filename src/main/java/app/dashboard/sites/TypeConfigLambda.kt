package app.dashboard.sites

import types.builder.TypeBuilder

/**
 * Stateless adapter so configure() can be passed as a (TypeBuilder) -> Unit.
 */
object TypeConfigLambda : (TypeBuilder) -> Unit {
    override fun invoke(typeBuilder: TypeBuilder) {
        typeBuilder.configure()
    }
}
