package onboarding.msisdn.flow

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

/**
 * Builder block that only calls padding(), adding no settings of its own.
 */
internal val DefaultTypeConfigurer: TypeBuilder.() -> Unit = {
    padding()
}
