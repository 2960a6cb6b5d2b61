package app.onboarding.otp

import nb.TypeBuilder

object TypeConfigPrimary : Function1<TypeBuilder, Unit> {
    /**
     * Only invokes the builder itself and adds no settings here.
     */
    override fun invoke(builder: TypeBuilder) {
        builder()
    }
}
