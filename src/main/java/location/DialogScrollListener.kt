/*
 * Scroll listener that hides the keyboard through the dialog on each large vertical scroll, then
 * fires the optional callback.
 */
package location

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import app.util.setKeyboardVisibleInDialog
import kotlin.math.abs

/**
 * Scroll listener that reacts to vertical scrolls larger than the threshold.
 */
class DialogScrollListener(
    val threshold: Int,
    view: EpoxyRecyclerView,
    val dialog: Dialog,
    val callback: (() -> Unit)?,
) : RecyclerView.OnScrollListener() {
    val recyclerView: RecyclerView = view

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (abs(dy) > threshold) {
            // The keyboard call uses the view stored at construction, not the recyclerView passed
            // in.
            this.recyclerView.setKeyboardVisibleInDialog(dialog, false)
            callback?.invoke()
        }
    }
}
