/*
 * Supplies a ViewPager2, owned by the parent fragment, with two pages: the step-one fragment at
 * position 0 and step two at 1.
 */
package obvaZa.stepOne

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ParcelTabsAdapter(parentFragment: Fragment) :
    FragmentStateAdapter(parentFragment) {
    override fun getItemCount(): Int {
        // Must match the cases in createFragment, which throws for any other position.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ObvaZaStepOneFragment()
            1 -> ObvaZaStepTwoFragment()
            else -> throw IllegalStateException()
        }
    }
}
