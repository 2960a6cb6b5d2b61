package app.onboarding.otp

import nb.TypeBuilder

object TypeConfigSecondary : Function1<TypeBuilder, Unit> {
    /**
     * Same as TypeConfigPrimary: only invokes the builder, adding nothing.
     */
    override fun invoke(builder: TypeBuilder) {
        builder()
    }
}
