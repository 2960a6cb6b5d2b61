/*
 * Reads and drives the UpdateBoxViewModel owned by the parent fragment. It collects the boxUpdate
 * part of the state to fill three views and enable the start button, and sends StartEvent on a
 * tap. The collection is tied to the view's lifecycle, so it stops when the view is destroyed and
 * starts again with a new view.
 */
package description

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.boxupdate.UpdateBoxEvent
import app.boxupdate.UpdateBoxViewState
import app.hilt.base2.BaseToolbarFragment
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.sites.databinding.FragmentUpdateBoxDescriptionBinding
import me.direct4.business.sites.update.UpdateBoxViewModel
import ui.binding2.FragmentViewBindingDelegate

/**
 * First step of updating a box: the update's name and description, and the button that starts it.
 */
class UpdateDescriptionFragment :
    BaseToolbarFragment(R.layout.fragment_update_box_description),
    ScreenSource {

    private val binding: FragmentUpdateBoxDescriptionBinding by FragmentViewBindingDelegate(FragmentUpdateBoxDescriptionBinding::class.java, this)
    override val screen: ScreenName
        get() = ScreenName.UpdateSpaceDescriptionScreen

    // Shared with the parent fragment that hosts the update flow
    private val viewModel: UpdateBoxViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bottom padding for the navigation bar keeps the start button clear of it when drawing
        // edge to edge.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        // The button waits for the update to be loaded, so the update always has its data.
        binding.btnStart.isEnabled = false
        // Launched in the view lifecycle's scope, not the fragment's, so a collector never
        // outlives the view whose binding it writes to.
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips states from before the update is loaded; every later non-null
            // boxUpdate rewrites the texts.
            viewModel.select(UpdateBoxViewState::boxUpdate).filterNotNull().collect { update ->
                binding.tvUpdateName.text = update.name
                binding.tvUpdateDescription.text = update.description
                // Set both ways on each emission, so the urgent label also hides again for an
                // update that is not critical.
                binding.tvUrgentUpdate.isVisible = update.isCritical
                binding.btnStart.isEnabled = true
            }
        }
        binding.btnStart.setOnClickListener { viewModel.submitAction(UpdateBoxEvent.StartEvent) }
    }
}
