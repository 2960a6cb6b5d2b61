/*
 * Small RecyclerView and View helpers that defer work to the next layout pass or react when a
 * sheet's list reaches its bottom.
 */
package app.ui

import android.app.Dialog
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.RecyclerView

/** Runs [action] once, after the view's next layout pass. */
fun View.afterLayout(action: () -> Unit) {
    // doOnNextLayout removes its listener after the first call, so the action never repeats.
    doOnNextLayout { action() }
}

/**
 * Runs [action] each time the list is scrolled down to its last row while [dialog], the sheet that
 * holds the list, is showing.
 */
fun RecyclerView.onScrollToEnd(dialog: Dialog, action: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dy > 0 ignores upward scrolls and the zero-distance callback after a layout.
            // canScrollVertically(1) turning false means the step just taken reached the bottom.
            if (dy > 0 && !recyclerView.canScrollVertically(1) && dialog.isShowing) {
                action()
            }
        }
    })
}
