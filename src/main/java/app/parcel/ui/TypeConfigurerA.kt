package app.parcel.ui

import nb.d_2

/**
 * Receiver lambda that passes its receiver to d_2.a.
 */
internal val TypeConfigurerA: d_2.() -> Unit = {
    d_2.a(this)
}
