package onboarding.msisdn.flow

import app.types.TypeBuilder

/**
 * Same body as DefaultTypeConfigurer: it only calls configure() on the builder.
 */
internal val AccountTypeConfigurer: TypeBuilder.() -> Unit = {
    configure()
}
