/*
 * Shows or hides an error line and switches the linked inputField's background between the normal
 * and error drawables to match. showErrorRes resolves a string resource and passes it to
 * showErrorMessage. showErrorMessage plays an animation, sets the text and a leading critical
 * icon, and makes the view visible. inputField is optional, and while it is null only this view
 * changes.
 */
package me.direct4.business.design.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import animation.ViewAnimation
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import effects.ViewEffect
import me.direct4.business.R

internal class ErrorMessageView(context: Context, attrs: AttributeSet?) :
    MaterialTextView(context, attrs, 0, R.style.Stretch_Input_Message_Critical) {

    var inputField: TextInputEditText? = null

    fun hideError() {
        visibility = GONE
        inputField?.setBackgroundResource(
            R.drawable.bg_input_normal
        )
    }

    fun showErrorRes(@StringRes message: Int) {
        val messageText = context.getString(message)
        showErrorMessage(messageText)
    }

    fun showErrorMessage(message: String) {
        ViewAnimation(this).play(ViewEffect())
        text = message
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_critical_circle_16,
            0, 0, 0
        )
        visibility = VISIBLE

        // Mark the linked input field as erroneous
        inputField?.setBackgroundResource(
            R.drawable.bg_input_error
        )
    }
}
