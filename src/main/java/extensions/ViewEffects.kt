/*
 * View helpers: a shake animation, which highlightError reuses, and a tinted leading icon for
 * snackbars.
 */
package extensions

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

/** Shakes the view sideways for half a second, to point at an input that needs attention. */
fun shake(view: View) {
    // The offsets swing 24, 16, then 8 pixels each way and end at 0, so the view always returns to
    // its place.
    ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 24f, -24f, 16f, -16f, 8f, -8f, 0f)
        .setDuration(500L)
        .start()
}

/** Points at a field whose input was refused; the message itself is shown elsewhere. */
fun TextInputLayout.highlightError() {
    shake(this)
}

/** Puts the icon, tinted, before the snackbar's text, [padding] pixels from it. */
fun Snackbar.setSnackBarIcon(icon: Drawable, @ColorInt tint: Int, padding: Int): Snackbar {
    val textView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) ?: return this
    // mutate gives this drawable its own state, so the tint does not spread to other users of the
    // same resource.
    icon.mutate().setTint(tint)
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    textView.compoundDrawablePadding = padding
    return this
}
