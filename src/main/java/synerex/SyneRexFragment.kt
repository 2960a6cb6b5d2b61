/*
 * Shows a delivery step that lists alternative location options from the DeliverParcelViewModel
 * shared with the parent fragment. Each option can be selected, and its name and address can be
 * edited. Every emission of stateFlow redraws the screen: the loading indicator, the confirm
 * button's enabled state, back button visibility and the whole list. Every user input goes back to
 * the view model as a DeliverAction, and the screen changes only when the resulting state arrives.
 */
package synerex

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.hilt.base2.BaseToolbarFragment
import parcel.deliver.state.DeliverAction
import dev.chrisbanes.insetter.applyInsetter
import app.util.bindError
import app.ui.actions.ErrorType
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.common.ui.ErrorItemEpoxyHolder_
import me.direct4.business.parcel.databinding.FragmentSyneRexBinding
import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import me.direct4.business.parcel.deliver.syneRex.SyneRexEpoxy_
import result.Result
import app.analytics.ScreenSource
import app.ui.options.ScreenName
import ui.binding2.FragmentViewBindingDelegate

class SyneRexFragment : BaseToolbarFragment(R.layout.fragment_alternative_location), ScreenSource {
    override val screen: ScreenName
        get() = ScreenName.DeliverSyneRexScreen

    private val binding by FragmentViewBindingDelegate(FragmentSyneRexBinding::class.java, this)

    /**
     * Scoped to the parent fragment, so this screen shares the delivery's view model with the
     * other deliver steps.
     */
    private val viewModel: DeliverParcelViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Applies the navigation bar insets as padding on the root view.
        binding.root.applyInsetter {
            type(navigationBars = true) {
                padding()
            }
        }

        binding.ivBackButton.setOnClickListener {
            // Back does not pop the fragment itself. It submits ShowPermissionAction and leaves
            // the next step to the view model.
            viewModel.submitAction(DeliverAction.ShowPermissionAction)
        }
        binding.positiveButton.setOnClickListener {
            // This button can only be tapped while syneRexResult is Success, because its enabled
            // state is set from each state below.
            viewModel.submitAction(DeliverAction.RetryOpenSpaceAction)
        }

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->

                binding.loadingIndicator.isVisible = state.syneRexResult is Result.ResourceLoading
                // Loading and error results both disable the button, so it works only after a
                // successful result.
                binding.positiveButton.isEnabled = state.syneRexResult is Result.Success
                // The back button is hidden when the state reports no back stack.
                binding.ivBackButton.isVisible = state.hasBackStack

                // withModels rebuilds every model from the current state on each emission, so the
                // list always matches the latest state.
                binding.recyclerView.withModels {

                    // An option is marked selected when it equals selectedAltLocationType. Each
                    // model id includes the item's string form.
                    state.syneRexItems.forEach { item ->
                        SyneRexEpoxy_()
                            .id("ItemAltLocationRadioBtn $item")
                            .context(requireContext())
                            .altLocation(item)
                            .selected(item == state.selectedAltLocationType)
                            .onClickRadioButtonListener {
                                // The radio button does not change its own selection. The new
                                // choice comes back through stateFlow.
                                viewModel.submitAction(DeliverAction.SelectSyneRexAction(item))
                            }
                            .nameChangeListener {
                                // Name and address edits are each sent to the view model as
                                // separate actions.
                                viewModel.submitAction(DeliverAction.SyneRexNameAction(it))
                            }
                            .addressChangeListener {
                                viewModel.submitAction(DeliverAction.SyneRexAddressAction(it))
                            }
                            .addTo(this)
                    }

                    // The error item goes after the options and is always labelled as a server
                    // error, whatever the result's cause.
                    if (state.syneRexResult is Result.ErrorResult) {
                        ErrorItemEpoxyHolder_()
                            .apply {
                                bindError(
                                    requireContext(),
                                    "SERVER_ERROR",
                                    ErrorType.SERVER_ERROR,
                                    state.syneRexResult as? Result.ErrorResult
                                )
                            }
                            .onPrimaryClickListener {
                                // The error's primary button confirms the no-box case; it does not
                                // retry.
                                viewModel.submitAction(DeliverAction.ConfirmNoBoxAction)
                            }
                            .addTo(this)
                    }
                }
            }
        }
    }

    companion object
}
