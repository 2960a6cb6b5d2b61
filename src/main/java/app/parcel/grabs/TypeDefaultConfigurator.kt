package app.parcel.grabs

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

object TypeDefaultConfigurator : (d_2) -> Unit {
    override fun invoke(typeBuilder: d_2) {
        // Same call as TypeResetConfigurator, so both objects currently configure identically.
        typeBuilder.padding()
    }
}
