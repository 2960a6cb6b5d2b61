/*
 * Applies the default button styling in place to any TextView.
 */
package app.extensions

import android.widget.TextView
import com.google.android.material.color.MaterialColors
import me.direct4.business.R

/**
 * Gives a text that acts as a button the app's default button look: the primary colour, in the
 * text's own case.
 */
fun TextView.applyDefaultButtonStyle() {
    isAllCaps = false
    // colorPrimary is resolved from this view's own themed context, so a themed parent changes the
    // colour that results.
    setTextColor(MaterialColors.getColor(this, R.attr.colorPrimary))
}
