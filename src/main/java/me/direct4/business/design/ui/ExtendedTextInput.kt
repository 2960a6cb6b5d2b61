/*
 * A TextInputEditText that passes every touch through a gesture detector, built with
 * SingleTapListener and this view, before the usual text input handling, whose result is returned.
 * onDisableClickListener is stored here and is internal, so other code in the module can read it.
 */
package me.direct4.business.design.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import com.google.android.material.textfield.TextInputEditText
import app.ui.input.SingleTapListener
import me.direct4.business.R

class ExtendedTextInput(context: Context, attrs: AttributeSet?) :
    TextInputEditText(context, attrs, R.attr.editTextStyle) {

    internal var onDisableClickListener: OnClickListener? = null
    private val gestureDetector = GestureDetectorCompat(context, SingleTapListener(this))

    override fun onTouchEvent(event: MotionEvent) = run {
        gestureDetector.onTouchEvent(event)
        super.onTouchEvent(event)
    }

    fun setOnDisableClickListener(listener: OnClickListener?) {
        onDisableClickListener = listener
    }
}
