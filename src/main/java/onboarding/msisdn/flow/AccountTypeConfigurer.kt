package onboarding.msisdn.flow

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

/**
 * Same body as DefaultTypeConfigurer: it only calls padding() on the builder.
 */
internal val AccountTypeConfigurer: TypeBuilder.() -> Unit = {
    padding()
}
