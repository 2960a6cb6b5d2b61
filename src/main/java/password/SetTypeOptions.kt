/*
 * The same insetter setup as SetTypeDefaults: the chosen inset types become padding.
 */
package password

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

internal val SetTypeOptions: TypeBuilder.() -> Unit = {
    padding()
}
