package app.onboarding.otp

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

object TypeConfigSecondary : Function1<TypeBuilder, Unit> {
    /**
     * Same as TypeConfigPrimary: only calls padding() on the builder, adding nothing.
     */
    override fun invoke(builder: TypeBuilder) {
        builder.padding()
    }
}
