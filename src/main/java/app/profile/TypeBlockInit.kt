/*
 * Reusable insetter type block that applies the matched insets as padding.
 */
package app.profile

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

object TypeBlockInit : (TypeBuilder) -> Unit {
    override fun invoke(type: TypeBuilder) {
        type.padding()
    }
}
