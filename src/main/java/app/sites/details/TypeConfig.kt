/*
 * Insetter configuration that applies the chosen insets as view padding.
 */
package app.sites.details

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object TypeConfig : (InsetterApplyTypeDsl) -> Unit {

    override fun invoke(b: InsetterApplyTypeDsl) {
        b.padding(true)
    }
}
