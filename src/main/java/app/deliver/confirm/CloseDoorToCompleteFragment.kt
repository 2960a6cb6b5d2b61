/*
 * Shows progress and error feedback while a delivery is being completed, driven by the view model
 * shared with the parent fragment. Two coroutines bound to the view lifecycle each watch one field
 * of the delivery view state: one toggles the loading indicator and the other shows or hides the
 * error text. The fragment sends no actions itself, so it only reflects state changed elsewhere.
 */
package app.deliver.confirm

import obvaZa.stepOne.TypedParcelFragment
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.binding2.FragmentViewBindingDelegate as ViewBindingProperty
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentDeliverCloseDoorToCompleteBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import parcel.deliver.state.DeliverParcelViewState
import app.ui.actions.getErrorMessage

class CloseDoorToCompleteFragment :
    TypedParcelFragment(R.layout.fragment_deliver_close_door_to_complete, 2),
    ScreenSource {

    private val binding by ViewBindingProperty(FragmentDeliverCloseDoorToCompleteBinding::class.java, this)

    // Shared with the parent fragment
    private val viewModel by viewModels<DeliverParcelViewModel>(ownerProducer = { requireParentFragment() })

    companion object {}

    override val screen: ScreenName
        get() = ScreenName.DeliverEnterConfirmationCodeScreen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the navigation bar inset so the bottom content stays clear of the
        // system bar.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collection stops with the view lifecycle, so it never touches a destroyed
            // binding.
            viewModel.selectSubscribe(DeliverParcelViewState::completeDeliveryProcessing)
                .collectLatest { isProcessing ->
                    binding.loadingIndicator.isVisible = isProcessing
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectSubscribe(DeliverParcelViewState::completeDeliveryError)
                .collect { error ->
                    binding.tvErrorMessage.isVisible = error != null
                    // A null error sets the text to null, so no old message remains behind the
                    // hidden view.
                    binding.tvErrorMessage.text = error?.getErrorMessage(requireContext())
                }
        }
    }
}
