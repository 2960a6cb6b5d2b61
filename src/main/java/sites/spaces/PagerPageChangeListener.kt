/*
 * Page callback that calls notifyDataSetChanged on every page selection, so all adapter pages
 * rebind.
 */
package sites.spaces

import androidx.viewpager2.widget.ViewPager2
import app.multibox.MultiBoxPageAdapter

internal class PagerPageChangeListener(val adapter: MultiBoxPageAdapter) : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    return adapter.notifyDataSetChanged()
  }
}
