/*
 * Centres a view vertically in the part of a scroll view that the on-screen keyboard leaves
 * visible.
 */
package app.camera2

import android.view.View
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Scrolls [scrollView] so that [view] stands in the middle of the part the keyboard leaves free.
 * Posted after the view changed, so its position is laid out when this runs.
 */
class BindingRunnable(private val view: View, private val scrollView: ScrollView) : Runnable {

    override fun run() {
        // Without root insets the keyboard counts as closed.
        val imeInset = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        // Target scroll offset that puts the view's midpoint at the centre of the visible area.
        // With top 400, bottom 500, a height of 600 and an inset of 200, it is (400+500-600+200)/2
        // = 250.
        val centeredY = (view.top + view.bottom - scrollView.height + imeInset) / 2
        // The horizontal delta returns x to 0, and the vertical delta moves from the current
        // offset to the target.
        scrollView.smoothScrollBy(-scrollView.scrollX, centeredY - scrollView.scrollY)
    }
}
