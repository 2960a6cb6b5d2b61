package app.delivery.event

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Applies the insets as margin so it can be passed where a (InsetterApplyTypeDsl) -> Unit is needed.
 */
object CompanyTableSetup : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.margin()
    }
}
