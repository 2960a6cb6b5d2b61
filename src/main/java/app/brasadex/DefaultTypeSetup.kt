/*
 * Insetter type setup that applies the chosen inset types as padding.
 */
package app.brasadex

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

object DefaultTypeSetup : (TypeBuilder) -> Unit {
    override fun invoke(b: TypeBuilder) {
        b.padding()
    }
}
