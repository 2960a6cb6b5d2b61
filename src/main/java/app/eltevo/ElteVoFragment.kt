/*
 * Shows a parcel screen whose root view is padded by the navigation bar inset, and reports a fixed
 * screen name through ScreenSource.
 */
package app.eltevo

import obvaZa.stepOne.TypedParcelFragment
import android.os.Bundle
import android.view.View
import app.analytics.ScreenSource
import ui.binding2.FragmentViewBindingDelegate
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentElteVoDataBinding

class ElteVoFragment : TypedParcelFragment(R.layout.fragment_deliver_load_grid_data, 7),
    ScreenSource {

    private val binding by FragmentViewBindingDelegate(FragmentElteVoDataBinding::class.java, this)

    override val screen: ScreenName
        get() = ScreenName.DeliverParcelPositionScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Padding the root by the navigation bar inset keeps the bottom of the content clear of
        // the system bar when drawing edge to edge.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }
    }
}
