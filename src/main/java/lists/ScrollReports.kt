/*
 * Adds a RecyclerView hook that hides the soft keyboard and notifies a callback when the user
 * begins a drag.
 */
package lists

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Each time the user starts dragging the list, the keyboard is hidden and [onScroll] runs.
 */
fun RecyclerView.doOnScroll(context: Context, onScroll: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the change into DRAGGING counts, so a drag and the fling or settling after it
            // give one call, and programmatic scrolls, which never reach DRAGGING, give none.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // With no InputMethodManager the keyboard step is skipped, but onScroll still
                // runs.
                context.getSystemService(InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
                onScroll()
            }
        }
    })
}
