package app.delivery.grid

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Applies the inset types as margin, so it can be passed wherever a (d_2) -> Unit is expected.
 */
object TypeConfigInitializer: (d_2) -> Unit {

    override fun invoke(builder: d_2) {
        builder.margin()
    }
}
