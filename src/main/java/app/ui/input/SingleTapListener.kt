/*
 * Gesture listener that passes a single tap on the extended input to its disabled-state click
 * listener, if one is set.
 */
package app.ui.input

import android.view.GestureDetector
import android.view.MotionEvent
import me.direct4.business.design.ui.ExtendedTextInput

class SingleTapListener(private val input: ExtendedTextInput) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        input.onDisableClickListener?.onClick(input)
        // Reports the tap as consumed even when no listener is set.
        return true
    }
}
