/*
 * Insetter configuration that applies the chosen inset types as view padding.
 */
package password

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

internal val SetTypeDefaults: TypeBuilder.() -> Unit = {
    padding()
}
