package app.sites.details

import nb.d_2

/**
 * Stateless singleton, so one instance serves every call site.
 */
object TypeConfig : (d_2) -> Unit {

    override fun invoke(b: d_2) {
        b.b(true)
    }
}
