/*
 * Turns the keyboard's Done key into a callback for a text field, while every other editor action
 * passes through.
 */
package input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs onDone when the keyboard's Done action is pressed and consumes it; other actions keep their
 * default handling.
 */
class EditorActionListener(private val onDone: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDone()
            return true
        }
        // False hands the action back to the TextView, which then applies its own default
        // handling.
        return false
    }
}
