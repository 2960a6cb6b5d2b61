/*
 * Insetter type setup that applies the chosen insets as padding.
 */
package app.profile.email

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

val TypeClear: TypeBuilder.() -> Unit = {
    padding()
}
