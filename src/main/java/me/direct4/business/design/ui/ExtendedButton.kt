/*
 * A MaterialButton that also reports presses made while it is disabled to a separate listener,
 * because a disabled view's normal click listener does not fire.
 */
package me.direct4.business.design.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.button.MaterialButton
import me.direct4.business.R

class ExtendedButton(context: Context, attrs: AttributeSet?) :
    MaterialButton(context, attrs, R.attr.materialButtonStyle) {

    private var onDisableClickListener: OnClickListener? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Report presses on the button while it is disabled
        if (event?.action == MotionEvent.ACTION_DOWN && !isEnabled)
            // Fires once per press, on ACTION_DOWN only, and the event still goes on to the normal
            // handling below.
            onDisableClickListener?.onClick(this)

        return super.onTouchEvent(event)
    }

    fun setOnDisableClickListener(listener: OnClickListener?) {
        onDisableClickListener = listener
    }
}
