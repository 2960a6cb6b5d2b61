package app.delivery.event

import nb.d_2

/**
 * Forwards to d_2.c so it can be passed where a (d_2) -> Unit is needed.
 */
object CompanyTableSetup : (d_2) -> Unit {
    override fun invoke(builder: d_2) {
        d_2.c(builder)
    }
}
