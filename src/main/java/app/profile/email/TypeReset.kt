/*
 * Same as TypeClear: applies the chosen insets as padding.
 */
package app.profile.email

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

val TypeReset: TypeBuilder.() -> Unit = {
    padding()
}
