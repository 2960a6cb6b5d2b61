/*
 * Contract for drawable invalidate, schedule and unschedule notifications, each given the
 * drawable.
 */
package ui.drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun invalidateDrawable(who: Drawable)
    fun scheduleDrawable(who: Drawable)
    fun unscheduleDrawable(who: Drawable)
}
