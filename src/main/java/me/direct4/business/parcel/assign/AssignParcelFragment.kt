/*
 * Runs the screen that assigns, reassigns or arranges pickup for one or more deliveries, and sends
 * every user tap to the view model as an AssignAction. Two coroutines tied to the view lifecycle
 * do the rest. One collects one-off effects and opens dialogs or sheets, or closes the screen. The
 * other collects state and redraws every view on each emission. Results from the child error
 * dialog and the handler sheet come back through listeners on childFragmentManager and are turned
 * into actions, so each listener has to use the same manager and request key as the child it waits
 * for.
 */
package me.direct4.business.parcel.assign

import app.analytics.ScreenSource
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dev.chrisbanes.insetter.applyInsetter
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AlertDialogFragment.AlertResult
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.databinding.FragmentAssignParcelBinding
import me.direct4.data.main.model.response.CompanyMemberDto
import app.delivery.event.AssignAction
import parcelassign.DeliveryEventsFragment
import app.delivery.event.Empty
import app.delivery.event.ShowAllDeliveries
import app.delivery.event.ShowRequestError
import app.delivery.event.ShowSelectHandler
import app.parcels.sheet.SimpleParcelsSheet
import app.ui.options.ScreenName
import selecthandler.SelectHandlerSheet
import app.text.parcelsCountText as getParcelsString
import ui.binding2.FragmentViewBindingDelegate
import java.io.Serializable

class AssignParcelFragment :
    DeliveryEventsFragment(R.layout.fragment_assign_parcel),
    ScreenSource {

    private val binding by FragmentViewBindingDelegate(FragmentAssignParcelBinding::class.java, this)
    private val viewModel by viewModels<AssignParcelViewModel>()

    /**
     * Read from the current state each time it is accessed, and uses the same assignType mapping
     * as the title set in the state collector.
     */
    override val screen: ScreenName
        get() = when (viewModel.state.value.assignType) {
            AssignType.ASSIGN_PARCEL -> ScreenName.ParcelAssignScreen
            AssignType.REASSIGN_PARCEL -> ScreenName.ParcelReassignScreen
            AssignType.ARRANGE_PICKUP -> ScreenName.ParcelArrangePickupScreen
        }

    private fun setScrollView() {
        // Pads the root by the status and navigation bar insets so the content is not drawn under
        // the system bars.
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setScrollView()

        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // The picker is not opened here: it is shown when the ShowSelectHandler effect arrives in
        // the collector below.
        binding.assignInput.setOnDisableClickListener {
            viewModel.submitAction(AssignAction.ClickCourier)
        }
        binding.tvSeeAll.setOnClickListener {
            viewModel.submitAction(AssignAction.ClickSeeAll)
        }
        binding.continueButton.setOnClickListener {
            viewModel.submitAction(AssignAction.ClickContinue)
        }

        // The key must match the requestKey used for the error dialog below. Only Try again
        // retries; any other result leaves the screen as it is.
        AlertDialogFragment.setResultListener(
            requestKey = REQUEST_ASSIGN_PARCEL_ERROR,
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner
        ) { result, _: Serializable? ->
            when (result) {
                AlertResult.TRY_AGAIN -> viewModel.submitAction(AssignAction.ClickRetry)
                else -> Unit
            }
        }

        // Collection stops when the view is destroyed. The dialogs and sheets are added to
        // childFragmentManager, so their results reach the listeners registered on that same
        // manager.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is ShowRequestError -> {
                        AlertDialogFragment.newInstance(
                            context = requireContext(),
                            requestKey = REQUEST_ASSIGN_PARCEL_ERROR,
                            errorResult = effect.errorResult
                        ).show(childFragmentManager, null)
                    }
                    is ShowSelectHandler -> {
                        // Passes the assignee id from the effect to the sheet. The sheet's chosen
                        // courier comes back through the result listener registered at the end of
                        // this method.
                        SelectHandlerSheet().apply {
                            arguments = bundleOf(
                                "ARGS_SELECTED_HANDLER_ID" to effect.assigneeId
                            )
                        }.show(childFragmentManager, null)
                    }
                    is ShowAllDeliveries -> {
                        SimpleParcelsSheet().apply {
                            arguments = bundleOf(
                                "ARGS_BASE_DELIVERIES" to effect.baseDeliveries
                            )
                        }.show(childFragmentManager, null)
                    }
                    // Empty closes the screen in the same way as the close button.
                    Empty -> {
                        activity?.onBackPressed()
                    }
                }
            }
        }

        // Every emission rewrites all the bound views, so nothing depends on the previous state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.tvCancelWarning.isVisible = state.isCourierAssign
                // With 3 deliveries, See all shows, the section gets the plural count text and the
                // content line is hidden. With 1 delivery, the single label and that delivery's
                // content name are shown.
                binding.tvSeeAll.isVisible = state.baseDeliveries.size > 1
                binding.parcelsSection.text = state.baseDeliveries.size.let { size ->
                    when {
                        size > 1 -> resources.getParcelsString(size)
                        else -> getString(R.string.parcel_assign_parcel_label)
                    }
                }
                if (state.baseDeliveries.size > 1) {
                    binding.tvParcelContent.isVisible = false
                } else {
                    binding.tvParcelContent.isVisible = true
                    // first() cannot fail here, because the view model refuses to start with an
                    // empty list.
                    binding.tvParcelContent.text = state.baseDeliveries.first().contentName
                }
                // A null courier is shown as the general anyone text.
                binding.assignInput.setText(state.courier?.courierDisplayName ?: getString(R.string.general_anyone))
                binding.title.setText(
                    when (state.assignType) {
                        AssignType.ASSIGN_PARCEL -> R.string.parcel_assign_title
                        AssignType.REASSIGN_PARCEL -> R.string.parcel_assign_reassign_title
                        AssignType.ARRANGE_PICKUP -> R.string.parcel_assign_arrange_pickup_title
                    }
                )
                // Blocks repeated submits while a request is running.
                binding.continueButton.isEnabled = !state.processingRequest
            }
        }

        // A result bundle without a CompanyMemberDto under RESULT_COURIER_KEY is ignored and the
        // state is left unchanged.
        childFragmentManager.setFragmentResultListener(
            "ASSIGN_MEMBER_BOTTOM_SHEET_RESULT_REQUEST_KEY", viewLifecycleOwner
        ) { _, result ->
            result.getParcelable<CompanyMemberDto>(SelectHandlerSheet.RESULT_COURIER_KEY)?.let { courier ->
                viewModel.submitAction(AssignAction.ChangedCourier(courier))
            }
        }
    }

    companion object {
        private const val REQUEST_ASSIGN_PARCEL_ERROR = "REQUEST_ASSIGN_PARCEL_ERROR"
    }
}
