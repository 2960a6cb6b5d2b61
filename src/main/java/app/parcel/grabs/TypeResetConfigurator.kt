/*
 * Same as TypeDefaultConfigurator: applies Insetter padding with its default arguments.
 */
package app.parcel.grabs

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object TypeResetConfigurator : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding()
    }
}
