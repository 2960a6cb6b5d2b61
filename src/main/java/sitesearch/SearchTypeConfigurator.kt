/*
 * Insetter setup that applies the chosen inset types as view padding.
 */
package sitesearch

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

object SearchTypeConfigurator : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.padding()
    }
}
