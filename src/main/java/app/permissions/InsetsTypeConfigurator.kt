/*
 * Supplies the Insetter type block that applies the chosen insets as view padding.
 */
package app.permissions

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object InsetsTypeConfigurator : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.padding()
    }
}
