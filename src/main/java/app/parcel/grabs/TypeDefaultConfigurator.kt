/*
 * Configures an Insetter type block to apply insets as default padding.
 */
package app.parcel.grabs

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object TypeDefaultConfigurator : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(typeBuilder: InsetterApplyTypeDsl) {
        typeBuilder.padding()
    }
}
