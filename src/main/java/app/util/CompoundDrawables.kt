/*
 * One extension that tints a TextView's compound drawables with a single colour resource, resolved
 * against the view's context.
 */
package app.util

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import android.content.res.ColorStateList

/**
 * Tints the text view's compound drawables (a status chip's icon) with the given colour resource.
 */
fun TextView.setCompoundDrawableColor(@ColorRes colorRes: Int) {
    // ColorStateList.valueOf gives the same colour in every state, and the tint covers all four
    // compound drawables.
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}
