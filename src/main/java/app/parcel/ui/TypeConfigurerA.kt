package app.parcel.ui

import dev.chrisbanes.insetter.InsetterApplyTypeDsl as d_2

/**
 * Receiver lambda that applies the insets as padding.
 */
internal val TypeConfigurerA: d_2.() -> Unit = {
    padding()
}
