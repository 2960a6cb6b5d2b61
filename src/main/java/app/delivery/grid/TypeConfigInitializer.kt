package app.delivery.grid

import nb.d_2

/**
 * Forwards the builder to d_2.c, so it can be passed wherever a (d_2) -> Unit is expected.
 */
object TypeConfigInitializer: (d_2) -> Unit {

    override fun invoke(builder: d_2) {
        d_2.c(builder)
    }
}
