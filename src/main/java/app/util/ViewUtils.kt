/*
 * Keyboard, focus, scrolling and text-colour helpers for views. JvmName lets Java call them as
 * ViewUtils.name(view, ...), and the two keyboard helpers differ only in where they get the input
 * service.
 */
@file:JvmName("ViewUtils")

package app.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Opens the soft keyboard for this view when [visible] is true, and closes it when false. Screens
 * also named it hideKeyboard and showKeyboard.
 */
fun View.setKeyboardVisibility(activity: Activity, visible: Boolean) {
    // getSystemService may return null, in which case neither branch does anything.
    val inputMethodManager = activity.getSystemService(InputMethodManager::class.java)
    if (visible) {
        // SHOW_IMPLICIT marks this as a request the user did not make explicitly.
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } else {
        // Hiding goes by this view's window token, so the view must be attached to the window
        // whose keyboard is open.
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }
}

/** Moves the focus to this view; a layout hands it on to its first focusable child. */
fun View.requestFocusOn() {
    // requestFocus's result is dropped, so callers cannot tell whether the focus moved.
    requestFocus()
}

/**
 * Scrolls [scrollView] (the scrolling layout that holds this view) so that this view's top shows.
 */
fun View.scrollToView(scrollView: View) {
    val rect = Rect()
    // getDrawingRect gives the view's area in its own coordinates; the next line moves that area
    // into the scroll view's coordinates, and a non-ViewGroup scroll view fails the cast. Only a
    // NestedScrollView then scrolls; any other ViewGroup stays where it is.
    getDrawingRect(rect)
    (scrollView as ViewGroup).offsetDescendantRectToMyCoords(this, rect)
    (scrollView as? NestedScrollView)?.smoothScrollTo(0, rect.top)
}

/**
 * The dialog form of [setKeyboardVisibility]: opens or closes the soft keyboard for this view
 * shown in [dialog].
 */
fun View.setKeyboardVisibleInDialog(dialog: Dialog, visible: Boolean) {
    // Takes the input service from the dialog's context instead of an activity.
    val inputMethodManager = dialog.context.getSystemService(InputMethodManager::class.java)
    if (visible) {
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } else {
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }
}

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    // getColor resolves the resource against the view's context, so themed colour values follow
    // that context.
    setTextColor(ContextCompat.getColor(context, colorRes))
}
