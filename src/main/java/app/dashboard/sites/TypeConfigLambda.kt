/*
 * Configures an Insetter type block to apply the chosen insets as padding.
 */
package app.dashboard.sites

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as TypeBuilder

object TypeConfigLambda : (TypeBuilder) -> Unit {
    override fun invoke(typeBuilder: TypeBuilder) {
        typeBuilder.padding()
    }
}
