/*
 * Hides the soft keyboard and runs an optional callback whenever the list scrolls vertically by
 * more than a threshold, using the activity to control the keyboard.
 */
package location

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import app.util.setKeyboardVisibility
import kotlin.math.abs

class ActivityScrollListener(
    val threshold: Int,
    view: EpoxyRecyclerView,
    activity: FragmentActivity,
    val callback: (() -> Unit)?,
) : RecyclerView.OnScrollListener() {
    val recyclerView: RecyclerView = view
    val activity: Activity = activity

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only dy counts, and a dy equal to threshold does nothing.
        if (abs(dy) > threshold) {
            this.recyclerView.setKeyboardVisibility(activity, false)
            callback?.invoke()
        }
    }
}
