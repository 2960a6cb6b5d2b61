package app.sites.details

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Stateless singleton, so one instance serves every call site.
 */
object TypeConfig : (d_2) -> Unit {

    override fun invoke(b: d_2) {
        b.padding(true)
    }
}
