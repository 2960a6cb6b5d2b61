@file:JvmName("ViewUtils")

package app.util

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Opens the soft keyboard for this view when [visible] is true, and closes it when false. Screens
 * also named it hideKeyboard and showKeyboard.
 */
fun View.setKeyboardVisibility(activity: Activity, visible: Boolean) {
    val inputMethodManager = activity.getSystemService(InputMethodManager::class.java)
    if (visible) {
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } else {
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }
}

/** Moves the focus to this view; a layout hands it on to its first focusable child. */
fun View.requestFocusOn() {
    requestFocus()
}
