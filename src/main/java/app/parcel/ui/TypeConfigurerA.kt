package app.parcel.ui

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

/**
 * Receiver lambda that applies the insets as padding.
 */
internal val TypeConfigurerA: InsetterApplyTypeDsl.() -> Unit = {
    padding()
}
