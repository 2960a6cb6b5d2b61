/*
 * One extension that puts a tinted icon before a snackbar's message text.
 */
package app.util

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar

/**
 * Puts [icon], tinted with [color] and [padding] pixels away from the text, at the start of the
 * snackbar's message.
 */
fun Snackbar.addIcon(icon: Drawable, @ColorInt color: Int, padding: Int) {
    // Looks up Material's own message view; !! makes the call throw at once if that view is
    // absent.
    val text = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!
    icon.setTint(color)
    // Relative start means left in left-to-right layouts and right in right-to-left ones.
    // Intrinsic bounds spare setting the drawable's bounds by hand.
    text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    text.compoundDrawablePadding = padding
}
