/*
 * Runs the second step of adding a parcel: it turns button taps and bottom-sheet results into
 * ParcelAction values for the shared view model, opens sheets and dialogs for the view model's
 * one-off events, and redraws the inputs from the stepTwo slice of its state. Control goes in one
 * direction: the UI sends actions, and the view model answers with events or new state. Every
 * listener and collector is bound to viewLifecycleOwner, so it is registered again each time the
 * view is created and dropped when the view is destroyed. Sheets are shown in
 * childFragmentManager, the same manager the result listeners watch, so their results come back
 * here.
 */
package obvaZa.stepOne

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.Event
import app.analytics.ScreenSource
import boxtype.BoxTypeSelectionSheet
import app.hilt.base.ScanBoxSheet
import app.location.state.LocationsBottomSheet
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AllDoneDialogFragment
import ui.binding2.FragmentViewBindingDelegate
import app.ui.options.ScreenName
import boxsize.BoxSizeSelectionSheet
import dagger.hilt.android.AndroidEntryPoint
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel
import me.direct4.business.parcel.databinding.FragmentObvaZaStepTwoBinding
import me.direct4.data.main.model.response.AvailabilityCountByModelItemDto
import me.direct4.data.main.model.response.BoxSizeType
import me.direct4.data.main.model.response.CompanyMemberDto
import me.direct4.data.main.model.response.LocationDto
import ui.parcel.resources.getBoxModelName
import ui.parcel.resources.getBoxSizeName
import selecthandler.SelectHandlerSheet

/**
 * Marks the fragment for Hilt injection, and Hilt requires the hosting activity to carry the same
 * annotation.
 */
@AndroidEntryPoint
class ObvaZaStepTwoFragment :
    TypedParcelFragment(R.layout.fragment_add_new_parcel_step_two, 1), ScreenSource {

    /**
     * The name this screen reports through ScreenSource.
     */
    override val screen: ScreenName
        get() = ScreenName.ObvaZaStepTwoScreen

    // Shared with the other steps of the add-new-parcel flow through the parent fragment
    val viewModel by viewModels<ObvaZaViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * The binding for the step's layout. Every use below is inside onViewCreated or in a coroutine
     * scoped to the view lifecycle.
     */
    val binding by FragmentViewBindingDelegate(FragmentObvaZaStepTwoBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root is padded by the keyboard inset and the inner container by the navigation-bar
        // inset, so each inset goes on its own view.
        binding.root.applyInsetter {
            type(ime = true) { padding(bottom = true) }
        }
        binding.container.applyInsetter {
            type(navigationBars = true) { padding(bottom = true) }
        }

        // The request key matches the one given to the error dialog in the ShowCreateRequestError
        // branch. Any result other than TRY_AGAIN is ignored, which leaves the state unchanged.
        AlertDialogFragment.setResultListener(
            "REQUEST_ADD_PARCEL_ERROR",
            childFragmentManager,
            viewLifecycleOwner
        ) { dialogResult, _ ->
            if (dialogResult == AlertDialogFragment.AlertResult.TRY_AGAIN) {
                viewModel.submitAction(ParcelAction.RetryClicked)
            }
        }
        // Neither button changes the UI here. The view model replies with an event or a new state.
        binding.trackTypeButton.setOnClickListener {
            viewModel.submitAction(ParcelAction.BackPressed)
        }
        binding.trackModeButton.setOnClickListener {
            viewModel.submitAction(ParcelAction.ScanClicked)
        }
        // The inputs take taps through their disable-click listener, so values are chosen only in
        // the sheets that the view model opens in response.
        binding.locationInput.setOnDisableClickListener {
            viewModel.submitAction(ParcelAction.SiteClicked)
        }
        binding.modelTypeInput.setOnDisableClickListener {
            viewModel.submitAction(ParcelAction.BoxModelClicked)
        }
        binding.boxSizeInput.setOnDisableClickListener {
            viewModel.submitAction(ParcelAction.BoxSizeClicked)
        }
        binding.assignInput.setOnDisableClickListener {
            viewModel.submitAction(ParcelAction.AssignMemberClicked)
        }
        // Nothing is shown here. The result of the request arrives later as an event in the events
        // collector below.
        binding.completeButton.setOnClickListener {
            viewModel.submitAction(ParcelAction.CreateDelivery)
        }
        // This handler is separate from the enabled click above. Without a site the parcel can't
        // be added, so it opens the site picker instead of sending a create request.
        binding.completeButton.setOnDisableClickListener {
            viewModel.submitAction(ParcelAction.SiteClicked)
        }

        // Each sheet puts its value in the result bundle under its own RESULT_ARGS_ key. The
        // non-null casts here throw if the value is missing or of another type.
        childFragmentManager.setFragmentResultListener(
            "LOCATIONS_BOTTOM_SHEET_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { requestKey, result ->
            val selectedLocation = result.get("RESULT_ARGS_SELECTED_SITE") as LocationDto
            // The site chosen in the locations sheet.
            viewModel.submitAction(ParcelAction.SelectedSiteAction(selectedLocation))
        }
        childFragmentManager.setFragmentResultListener(
            "SCAN_BOX_BOTTOM_SHEET_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { requestKey, result ->
            val scannedLocation = result.get("RESULT_ARGS_LOCATION") as LocationDto
            // A scanned box gives the same SelectedSiteAction as picking a site from the list.
            viewModel.submitAction(ParcelAction.SelectedSiteAction(scannedLocation))
        }
        childFragmentManager.setFragmentResultListener(
            "BOX_TYPE_BOTTOM_SHEET_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { requestKey, result ->
            val selectedBox = result.get("RESULT_ARGS_SELECTED_BOX") as AvailabilityCountByModelItemDto
            // The box model chosen in the box-type sheet.
            viewModel.submitAction(ParcelAction.SelectedBoxModelAction(selectedBox))
        }
        childFragmentManager.setFragmentResultListener(
            "SPACE_SIZE_BOTTOM_SHEET_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { requestKey, result ->
            val selectedBoxSize = result.get("RESULT_ARGS_SELECTED_SIZE") as BoxSizeType
            // The box size chosen in the size sheet.
            viewModel.submitAction(ParcelAction.SelectedBoxSizeAction(selectedBoxSize))
        }
        childFragmentManager.setFragmentResultListener(
            "ASSIGN_MEMBER_BOTTOM_SHEET_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { requestKey, result ->
            // No member means the parcel gets unassigned
            val member = result.get("RESULT_ARGS_SELECTED_MEMBER") as CompanyMemberDto?
            viewModel.submitAction(ParcelAction.MemberChangedAction(member))
        }
        childFragmentManager.setFragmentResultListener(
            "LOCATION_BY_BOX_ID_RESULT_REQUEST_KEY",
            viewLifecycleOwner
        ) { requestKey, result ->
            val location = result.get("RESULT_ARGS_LOCATION") as LocationDto
            // A third source of SelectedSiteAction. When more than one sheet reports a site, the
            // last result sent is the one the view model gets.
            viewModel.submitAction(ParcelAction.SelectedSiteAction(location))
        }
        // Collects one-off events for as long as the view exists. Each branch opens one sheet or
        // dialog in childFragmentManager, and its result reaches the matching listener above.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect(
                FlowCollector { action ->
                    when (action) {
                        is OpenLocationsPicker -> LocationsBottomSheet()
                            .apply {
                                // The locations sheet gets the recipient's msisdn as its only
                                // argument.
                                arguments = bundleOf("ARGS_RECIPIENT_MSISDN" to action.recipientMsisdn)
                            }
                            .show(childFragmentManager, null)

                        is OpenAssignMember -> SelectHandlerSheet()
                            .apply {
                                // The sheet gets the currently assigned member's id, which is
                                // taken from the event.
                                arguments = bundleOf("ARGS_SELECTED_HANDLER_ID" to action.selectedMemberId)
                            }
                            .show(childFragmentManager, null)

                        is ShowCreateRequestError -> AlertDialogFragment
                            .newInstance(
                                context = requireContext(),
                                requestKey = "REQUEST_ADD_PARCEL_ERROR",
                                errorResult = action.errorResult
                            )
                            .show(childFragmentManager, null)

                        is OpenBoxTypePicker -> BoxTypeSelectionSheet()
                            .apply {
                                // The model picker gets both the site id and the current model
                                // under its own argument keys.
                                arguments = bundleOf(
                                    "ARGS_LOCATION_ID" to action.locationId,
                                    "ARGS_SELECTED_MODEL" to action.selectedModel
                                )
                            }
                            .show(childFragmentManager, null)

                        is OpenSpaceSizePicker -> BoxSizeSelectionSheet()
                            .apply {
                                // The size picker gets the site id and the current size in the
                                // same way as the model picker.
                                arguments = bundleOf(
                                    "ARGS_LOCATION_ID" to action.locationId,
                                    "ARGS_SELECTED_SIZE" to action.selectedSize
                                )
                            }
                            .show(childFragmentManager, null)

                        is OpenScanLocation -> ScanBoxSheet
                            .newInstance(action.recipientMsisdn)
                            .show(childFragmentManager, null)

                        is OpenParcelDetails -> {
                            // The creation is tracked before the done dialog appears, using the
                            // site and delivery ids from the event.
                            tracking.track(
                                event = Event.ParcelCreatedEvent(
                                    siteId = action.siteId,
                                    parcelId = action.deliveryId
                                )
                            )
                            // The builder holds the message and the request key. The animation
                            // resource goes straight into its bundle, and that same bundle then
                            // becomes the dialog's arguments.
                            val builder = AllDoneDialogFragment.AllDoneArgsBuilder(requireContext(), "REQUEST_PARCEL_ADDED")
                            builder.setMessageResId(R.string.add_new_parcel_parcel_added)
                            builder.bundle.putInt("ARGS_ANIMATION_RES", R.raw.animation_success)
                            val dialog = AllDoneDialogFragment()
                            dialog.arguments = builder.bundle
                            dialog.show(childFragmentManager, null)
                            // The snackbar waits for the done dialog's result: the dashboard shows it
                            // for the new delivery.
                            AllDoneDialogFragment.setResultListener(childFragmentManager, viewLifecycleOwner) {
                                // The lambda captures this event's action, so the snackbar shows
                                // the delivery from the event that opened the dialog.
                                ShowParcelCreatedSnackbar(this@ObvaZaStepTwoFragment, action).invoke()
                            }
                        }
                    }
                }
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission of the stepTwo slice redraws the location, assignee, box model, box
            // size and complete button.
            viewModel.selectSubscribe(ObvaZaViewState::stepTwo)
                .collect(
                    FlowCollector { state ->
                        with(binding) {
                            // clNoLocation is shown only while no location is set, and hidden
                            // once one is.
                            if (state.location == null) {
                                locationInput.setText(null)
                                clNoLocation.isVisible = true
                            } else {
                                locationInput.setText(state.location.name)
                                clNoLocation.isVisible = false
                            }
                            // canAssign is checked before dropOff. For example, canAssign=false
                            // with dropOff=true gets the greyed-out look at alpha 0.5 and is not
                            // hidden.
                            if (!state.canAssign) {
                                assignInput.setBackgroundResource(R.drawable.bg_rectangle_disabled_8dp)
                                assignInput.setTextColor(requireContext().getColor(R.color.text_disabled))
                                ilDropDownAssign.endIconDrawable = null
                                // These posted updates go onto the view's message queue and run
                                // after the current pass, in the order they were posted.
                                ilDropDownAssign.post { ilDropDownAssign.isEndIconVisible = false }
                                assignInput.post { assignInput.alpha = 0.5f }
                            } else if (state.dropOff) {
                                // In drop-off mode the assign label and field are hidden
                                // completely.
                                tvAssignParcel.isGone = true
                                ilDropDownAssign.isGone = true
                            } else {
                                assignInput.setBackgroundResource(R.drawable.bg_input_button)
                                assignInput.setTextColor(requireContext().getColor(R.color.text_default))
                                ilDropDownAssign.setEndIconDrawable(
                                    requireContext().getDrawable(R.drawable.ic_arrow_down_regular)
                                )
                                // These restore the visibility that the drop-off branch may have
                                // set to gone in an earlier emission.
                                tvAssignParcel.isGone = false
                                ilDropDownAssign.isGone = false
                                // With an assignee, the field shows their msisdn at full alpha.
                                // Without one, the text is cleared and the field is dimmed to 0.5.
                                if (state.assigneeId != null) {
                                    ilDropDownAssign.post { ilDropDownAssign.isEndIconVisible = true }
                                    assignInput.post {
                                        assignInput.setText(state.assigneeMsisdn)
                                        assignInput.alpha = 1.0f
                                    }
                                } else {
                                    ilDropDownAssign.post { assignInput.alpha = 0.5f }
                                    assignInput.post { assignInput.setText(null) }
                                }
                            }
                            // A null box type gives setText(null), which clears the field. The
                            // size field below works the same way.
                            modelTypeInput.post { modelTypeInput.setText(state.selectedBoxType?.getBoxModelName(requireContext())) }
                            // The box-size field is visible only while multiboxSelected is true.
                            ilDropDownBoxSize.isVisible = state.multiboxSelected
                            boxSizeInput.post { boxSizeInput.setText(state.selectedBoxSize?.getBoxSizeName(requireContext())) }
                            // For example, hasLocation=true with creatingInProgress=true disables
                            // the button, which blocks a second create request while the first is
                            // running. While the button is disabled, taps go to its disable-click
                            // handler set above.
                            completeButton.isEnabled =
                                state.hasLocation && !state.creatingInProgress
                        }
                    }
                )
        }
    }
}
