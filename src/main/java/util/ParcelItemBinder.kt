/*
 * Builds the free-spaces text for the box type and size rows and tints a TextView's compound
 * drawables; both members are stateless and read only their arguments.
 */
package util

import android.content.res.Resources
import android.widget.TextView
import androidx.annotation.ColorRes
import app.util.setCompoundDrawableColor
import me.direct4.business.R

/**
 * The availability line of the box type and box size rows.
 */
object ParcelItemBinder {

    /** "3 free spaces", or the no-free-spaces text for a count of zero or less. */
    fun availabilityText(resources: Resources, availableCount: Int): String =
        if (availableCount > 0) {
            // The first count picks the plural form and the second fills in the number, so 3 gives
            // the "3 free spaces" form.
            resources.getQuantityString(R.plurals.add_new_parcel_available_spaces_count, availableCount, availableCount)
        } else {
            resources.getString(R.string.add_new_parcel_no_available_spaces)
        }

    /** Tints the text view's compound drawables with the colour resource. */
    fun setTintColorRes(textView: TextView, @ColorRes colorRes: Int) = textView.setCompoundDrawableColor(colorRes)
}
