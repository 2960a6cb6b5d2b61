/*
 * Shows the success screen of a box update. It pads the root for the navigation bar and displays
 * the updated box's name, taken from a view model shared with the parent fragment. Tapping the
 * finish button closes the hosting activity.
 */
package app.updatesuccess

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import ui.binding2.FragmentViewBindingDelegate
import app.ui.options.ScreenName
import app.hilt.base2.BaseToolbarFragment
import app.boxupdate.UpdateBoxViewState
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.sites.databinding.FragmentUpdateBoxSuccessfulBinding
import me.direct4.business.sites.update.UpdateBoxViewModel

class UpdateSuccessfulFragment :
    BaseToolbarFragment(R.layout.fragment_update_box_successful),
    ScreenSource {

    private val binding: FragmentUpdateBoxSuccessfulBinding by FragmentViewBindingDelegate(FragmentUpdateBoxSuccessfulBinding::class.java, this)
    override val screen: ScreenName
        get() = ScreenName.UpdateSpaceDescriptionScreen
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root = binding.root

        root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        // The view lifecycle scope cancels this collection when the view is destroyed, so the
        // binding is not touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // States without a boxUpdate are dropped, so the name is only set once an update
            // exists.
            viewModel.select(UpdateBoxViewState::boxUpdate).filterNotNull().collect { state ->
                binding.tvUpdateName.text = state.name
            }
        }
        // Finishing the activity ends the whole update flow, not just this fragment.
        binding.btnFinish.setOnClickListener { requireActivity().finish() }
    }

    // Shared with the parent fragment that hosts the update flow
    private val viewModel : UpdateBoxViewModel by viewModels(ownerProducer = { requireParentFragment() })
}
