package util

import android.content.res.Resources

/** [dp] density-independent pixels in pixels of this device's screen. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/** This many dp in pixels, as [dpToPx]. */
val Int.dpToPx: Int
    get() = dpToPx(this)
