package app.dashboard2

import nb.d_2

/**
 * Singleton, so every caller shares one instance; it only forwards the builder.
 */
object TypeConfigLambda : (d_2) -> Unit {

    override fun invoke(builder: d_2) {
        d_2.c(builder)
    }
}
