/*
 * Fragment for the add-site screen. It inflates fragment_add_site, reports AddSiteScreen as its
 * screen, and holds a LinearRootBinding through the delegate, but onViewCreated wires nothing.
 */
package me.direct4.business.sites.add

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.View
import app.hilt.base2.BaseToolbarFragment
import me.direct4.business.R
import app.ui.options.ScreenName
import app.ui.binding.LinearRootBinding
import ui.binding2.FragmentViewBindingDelegate as ViewBindingDelegate

class AddSiteFragment : BaseToolbarFragment(R.layout.fragment_add_site), ScreenSource {

    private val binding: LinearRootBinding by ViewBindingDelegate(LinearRootBinding::class.java, this)

    override val screen: ScreenName get() = ScreenName.AddSiteScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

}
