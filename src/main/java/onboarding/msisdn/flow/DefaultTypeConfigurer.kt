package onboarding.msisdn.flow

import app.types.TypeBuilder

/**
 * Builder block that only calls configure(), adding no settings of its own.
 */
internal val DefaultTypeConfigurer: TypeBuilder.() -> Unit = {
    configure()
}
