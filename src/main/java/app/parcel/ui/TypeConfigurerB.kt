package app.parcel.ui

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Receiver lambda that applies the insets as margin.
 */
internal val TypeConfigurerB: d_2.() -> Unit = {
    margin()
}
