/*
 * Second Insetter type configuration, identical to the default one, applying insets as padding.
 */
package app.password.base

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object ExtraTypeConfig : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(
        builder: InsetterApplyTypeDsl
    ) {
        builder.padding()
    }
}
