package app.parcel.ui

import nb.d_2

/**
 * Receiver lambda that passes its receiver to d_2.c.
 */
internal val TypeConfigurerB: d_2.() -> Unit = {
    d_2.c(this)
}
