package app.parcel.ui

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Receiver lambda that applies the insets as margin.
 */
internal val TypeConfigurerB: InsetterApplyTypeDsl.() -> Unit = {
    margin()
}
