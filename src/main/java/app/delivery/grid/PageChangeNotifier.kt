/*
 * Listener that refreshes the multibox adapter whenever ViewPager2 selects a page.
 */
package app.delivery.grid

import androidx.viewpager2.widget.ViewPager2
import multibox.ui.MultiBoxAdapter

class PageChangeNotifier(
    private val adapter: MultiBoxAdapter,
): ViewPager2.OnPageChangeCallback() {

    /**
     * Ignores position and rebinds every page.
     */
    override fun onPageSelected(position: Int) {
        adapter.notifyDataSetChanged()
    }
}
