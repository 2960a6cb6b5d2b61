/*
 * Insetter configuration that applies the given insets as margins.
 */
package app.dashboard2

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object TypeConfigLambda : (InsetterApplyTypeDsl) -> Unit {

    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.margin()
    }
}
