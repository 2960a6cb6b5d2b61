package app.onboarding.otp

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

object TypeConfigPrimary : Function1<TypeBuilder, Unit> {
    /**
     * Only calls padding() on the builder and adds no settings here.
     */
    override fun invoke(builder: TypeBuilder) {
        builder.padding()
    }
}
