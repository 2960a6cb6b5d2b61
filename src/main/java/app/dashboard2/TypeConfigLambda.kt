package app.dashboard2

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Singleton, so every caller shares one instance; it only forwards the builder.
 */
object TypeConfigLambda : (d_2) -> Unit {

    override fun invoke(builder: d_2) {
        builder.margin()
    }
}
