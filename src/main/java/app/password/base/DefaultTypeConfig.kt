/*
 * Insetter type configuration that applies the selected inset type as padding.
 */
package app.password.base

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object DefaultTypeConfig : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(
        builder: InsetterApplyTypeDsl
    ) {
        builder.padding()
    }
}
