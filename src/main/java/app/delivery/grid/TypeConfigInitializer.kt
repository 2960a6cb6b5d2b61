package app.delivery.grid

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Applies the inset types as margin, so it can be passed wherever a (InsetterApplyTypeDsl) -> Unit
 * is expected.
 */
object TypeConfigInitializer: (InsetterApplyTypeDsl) -> Unit {

    override fun invoke(builder: InsetterApplyTypeDsl) {
        builder.margin()
    }
}
