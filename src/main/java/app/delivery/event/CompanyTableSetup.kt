package app.delivery.event

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Applies the insets as margin so it can be passed where a (d_2) -> Unit is needed.
 */
object CompanyTableSetup : (d_2) -> Unit {
    override fun invoke(builder: d_2) {
        builder.margin()
    }
}
