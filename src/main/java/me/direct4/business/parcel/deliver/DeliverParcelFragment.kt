/*
 * Runs the deliver or pick-up flow for one parcel: the view model owns all state, and this
 * fragment only forwards clicks, broadcasts, back presses and alert results to it as DeliverAction
 * values. Three collectors run per view: currentScreen changes swap the child step fragment, every
 * state redraws the opening overlay and the parcel info, and one-shot events open alerts and
 * sheets, play a token or leave. Alert results come back by request key through the listeners set
 * in registerDialogResults, so an alert's key needs an entry there to reach the view model. The
 * Bluetooth and location receivers live between onStart and onStop, and playback stops on pause
 * and on leaving.
 */
package me.direct4.business.parcel.deliver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.location.LocationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.Event
import app.analytics.ScreenSource
import app.delivery.grid.SiteGridViewFragment
import app.deliver.DeliverConfirmParcelInsideFragment
import app.deliver.confirm.CloseDoorToCompleteFragment
import app.deliver.confirm.ConfirmationTimeoutFragment
import app.deliver.confirm.DeliverEnterConfirmationCodeFragment
import app.deliver.confirm.DeliverScanConfirmationCodeFragment
import app.deliver.proof.DeliverProofPhotoFragment
import app.eltevo.ElteVoFragment
import app.locker.ErrorCode
import app.openspace.ui.OpenSpaceInstructionsSheet
import app.permissions.BluetoothPermissionsFragment
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AlertDialogFragment.AlertResult
import app.ui.actions.getErrorMessage
import app.ui.options.ScreenName
import deliver.ui.DeliverFailedReasonFragment
import deliver.ui.DeliverNoOtherBoxFragment
import deliver.ui.TryBiggerSpaceSheet
import delivery.BluetoothLostEffect
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import me.direct4.business.R
import me.direct4.business.navigation.dashboard.DashboardSnackbarAction
import me.direct4.business.parcel.databinding.FragmentDeliverParcelBinding
import obvaZa.stepOne.ActionDashboardSnackbarArgs
import parcel.deliver.state.ActionNavigateBack
import parcel.deliver.state.ActionRetry
import parcel.deliver.state.ActionSetupComplete
import parcel.deliver.state.ClosedState
import parcel.deliver.state.ConfirmAction
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverFailedReason
import parcel.deliver.state.DeliverParcelViewState
import parcel.deliver.state.DeliverStep
import parcel.deliver.state.EmptyState
import parcel.deliver.state.FailedOpeningSpaceState
import parcel.deliver.state.HiltDeliverParcelFragment
import parcel.deliver.state.LoadBoxesFailedEvent
import parcel.deliver.state.LoadingSiteState
import parcel.deliver.state.MakeSureLightBlinkingSheet
import parcel.deliver.state.OutcomeAction
import parcel.deliver.state.ParcelItemEpoxyBuilder
import parcel.deliver.state.PlayToken
import parcel.deliver.state.ReadyState
import parcel.deliver.state.ShowOpenSpaceInstructionsAction
import parcel.deliver.state.TokenLoadingFailed
import parcel.deliver.state.VoiceMode
import synerex.SyneRexFragment
import tokenplayer.PlaybackCallback
import tokenplayer.TokenPlayer
import ui.binding2.FragmentViewBindingDelegate

/**
 * Delivers or picks up one parcel. The view model's current step is shown in the child container
 * (none while the door is being opened: then this screen shows the opening state). One-shot events
 * become dialogs and sheets, the token played to the box, or leaving with the outcome.
 */
class DeliverParcelFragment : HiltDeliverParcelFragment(R.layout.fragment_deliver_parcel), ScreenSource {

    /**
     * Read only in render, to pass the current permissions to the parcel info list.
     */
    lateinit var userCompaniesRepository: UserCompaniesRepository

    lateinit var userRepository: UserRepository

    val binding: FragmentDeliverParcelBinding by FragmentViewBindingDelegate(FragmentDeliverParcelBinding::class.java, this)

    /**
     * Scoped to this fragment by viewModels(), so its state outlives a recreated view as long as
     * the fragment stays.
     */
    val viewModel: DeliverParcelViewModel by viewModels()

    /**
     * Built anew in every onViewCreated; onPause, leave and ActionRetry stop it, and
     * tvStopPlayback stops it on demand.
     */
    lateinit var tokenPlayer: TokenPlayer

    /**
     * The analytics screen name stays the same whatever step is shown.
     */
    override val screen: ScreenName
        get() = ScreenName.DeliverPlayingTokenScreen

    /**
     * Enabled from the start: every back press goes to the view model as ShowPermissionAction, the
     * same action as the close button, so the view model rather than the back stack decides what
     * back does.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.submitAction(DeliverAction.ShowPermissionAction)
        }
    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as STATE_OFF and reports false; STATE_TURNING_ON and
            // STATE_TURNING_OFF match no branch, so only settled states reach the view model.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
                BluetoothAdapter.STATE_ON -> viewModel.submitAction(DeliverAction.BluetoothStateParcelAction(true))
                BluetoothAdapter.STATE_OFF -> viewModel.submitAction(DeliverAction.BluetoothStateParcelAction(false))
            }
        }
    }

    private val locationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // No extra of the broadcast is used; the current on or off is read back from
            // LocationManager on each change.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            viewModel.submitAction(DeliverAction.LocationServiceStateParcelAction(LocationManagerCompat.isLocationEnabled(locationManager)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the status bar inset so the layout isn't drawn under it.
        binding.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        // The callback reads the state at the moment playback stops, not a copy captured when the
        // player was made.
        tokenPlayer = TokenPlayer(requireActivity(), object : PlaybackCallback {
            override fun onPlaybackStopped() {
                // A voice token gives no answer from the box: the courier checks the space.
                val state = viewModel.stateFlow.value
                // isAdded keeps a stop that arrives after the fragment is detached from touching
                // childFragmentManager; the sheet shows only for a voice token while the step is
                // still TOKEN_PLAYBACK, so a Bluetooth opening or a step already moved on shows
                // nothing.
                if (isAdded && state.openMethod == VoiceMode.VOICE_TOKEN && state.currentScreen == DeliverStep.TOKEN_PLAYBACK) {
                    MakeSureLightBlinkingSheet().show(childFragmentManager, null)
                }
            }
        }).apply { resetScheduled = true }

        // Same action as a back press, so both ways out behave alike.
        binding.btnClose.setOnClickListener { viewModel.submitAction(DeliverAction.ShowPermissionAction) }
        binding.btnParcelInfo.setOnClickListener {
            // Read at click time, so the tracked ids are those of the current delivery.
            val delivery = viewModel.stateFlow.value.delivery
            tracking.track(Event.ParcelDeliveryInfoOverlayOpenedEvent(delivery.locationId, delivery.deliveryId))
            viewModel.submitAction(DeliverAction.DismissErrorAction)
        }
        binding.btnCloseParcelInfo.setOnClickListener { viewModel.submitAction(DeliverAction.NavigateBackAction) }
        binding.btnHelp.setOnClickListener { OpenSpaceInstructionsSheet().show(childFragmentManager, null) }
        // The check repeats render's condition for this button, so a click that lands after the
        // state has moved on does nothing.
        binding.tvStopPlayback.setOnClickListener {
            // Playback stops only while the token is being played.
            if (viewModel.stateFlow.value.openingState == 3) tokenPlayer.stopPlayback()
        }
        binding.btnReportProblem.setOnClickListener { viewModel.submitAction(DeliverAction.ReportProblem) }

        // Whatever the sheet returns, ShowOpenSpaceInstructionsAction runs with this fragment; the
        // listener is bound to the view's lifecycle.
        OpenSpaceInstructionsSheet.registerResultListener(childFragmentManager, viewLifecycleOwner) {
            ShowOpenSpaceInstructionsAction(this).invoke()
        }
        // The listeners are set again for every view and bound to it, so an alert left open across
        // a view recreation still delivers its result to the new listeners.
        registerDialogResults()

        viewLifecycleOwner.lifecycleScope.launch {
            // Step swaps run in their own collector, apart from render, and take only
            // currentScreen.
            viewModel.selectSubscribe(DeliverParcelViewState::currentScreen).collect { showStep(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emitted state redraws the overlay and the parcel info in full.
            viewModel.stateFlow.collect { render(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each event maps to one UI effect; events with no branch below are ignored.
            viewModel.events.collect { event ->
                when (event) {
                    is PlayToken -> {
                        // A delivery without a box is tracked with box id 0.
                        tracking.track(Event.OpeningBoxEvent(event.delivery.boxId ?: 0, event.delivery.deliveryId, event.openMethod))
                        tracking.trackScreen(ScreenName.DeliverPlayingTokenScreen)
                        // The token goes to the player as it came; the callback set above reacts
                        // when playback ends.
                        tokenPlayer.prepareFromBase64(event.token)
                    }
                    // In this fragment ActionRetry only stops the current playback.
                    ActionRetry -> tokenPlayer.stopPlayback()
                    is FailedOpeningSpaceState -> AlertDialogFragment.newInstance(
                        context = requireContext(),
                        requestKey = REQUEST_KEY_OPENING_ERROR,
                        titleResId = R.string.open_space_error_title,
                        messageResId = openingErrorMessage(event.openingError),
                        negativeButtonResId = R.string.general_cancel,
                        positiveButtonResId = R.string.general_try_again,
                        screenName = ScreenName.DeliverFailedOpeningSpaceErrorScreen,
                    ).show(childFragmentManager, null)
                    is TokenLoadingFailed -> AlertDialogFragment.newInstance(
                        context = requireContext(),
                        requestKey = REQUEST_KEY_LOADING_TOKEN_FAILED,
                        titleResId = R.string.deliver_error_failed_load_token,
                        messageString = event.errorResult.getErrorMessage(requireContext()),
                        negativeButtonResId = R.string.general_cancel,
                        positiveButtonResId = R.string.general_try_again,
                        screenName = ScreenName.DeliverFailedLoadingTokenModalScreen,
                    ).show(childFragmentManager, null)
                    is LoadBoxesFailedEvent -> AlertDialogFragment.newInstance(
                        context = requireContext(),
                        requestKey = event.requestKey ?: REQUEST_KEY_FAILED_LOADING_BOXES,
                        errorResult = event.errorResult,
                        positiveButtonResId = R.string.general_try_again.takeIf { event.requestKey == REQUEST_KEY_FAILED_LOADING_BOXES },
                    ).show(childFragmentManager, null)
                    // The box did not connect or give its seed in time.
                    EmptyState, LoadingSiteState -> AlertDialogFragment.newInstance(
                        context = requireContext(),
                        requestKey = REQUEST_KEY_BT_CONNECTION_FAILED,
                        titleResId = R.string.open_space_error_ble_connection_failed_title,
                        animationRes = R.raw.animation_bluetooth_failed,
                        messageResId = R.string.open_space_error_ble_connection_failed_message,
                        negativeButtonResId = R.string.open_space_error_modal_open_voice_btn,
                        positiveButtonResId = R.string.general_try_again,
                        screenName = ScreenName.DeliverFailedOpeningSpaceErrorScreen,
                    ).show(childFragmentManager, null)
                    // REQUEST_KEY_BT_LOST has no entry in registerDialogResults, so this alert's
                    // result does not reach the view model.
                    BluetoothLostEffect -> AlertDialogFragment.newInstance(
                        context = requireContext(),
                        requestKey = REQUEST_KEY_BT_LOST,
                        titleResId = R.string.deliver_bluetooth_lost_title,
                        messageResId = R.string.deliver_bluetooth_lost_message,
                    ).show(childFragmentManager, null)
                    // Opening by voice token asks first how to hold the phone.
                    ActionSetupComplete -> OpenSpaceInstructionsSheet().show(childFragmentManager, null)
                    // The sheet is told whether the recorded failed reason is PARCEL_TOO_BIG, read
                    // from the state when the event is handled.
                    ConfirmAction -> TryBiggerSpaceSheet
                        .newInstance(viewModel.stateFlow.value.deliverFailedReason == DeliverFailedReason.PARCEL_TOO_BIG)
                        .show(childFragmentManager, null)
                    // Only Yes acts on this alert: its listener submits DeletePhoto.
                    ReadyState -> AlertDialogFragment.newInstance(
                        context = requireContext(),
                        requestKey = REQUEST_KEY_EXIT_CONFIRM,
                        titleResId = R.string.deliver_exit_confirmation_title,
                        messageResId = R.string.deliver_exit_confirmation_message,
                        negativeButtonResId = R.string.general_no,
                        positiveButtonResId = R.string.general_yes,
                        screenName = ScreenName.DeliverExitConfirmationScreen,
                    ).show(childFragmentManager, null)
                    // Both end the screen through leave, which stops playback before popping.
                    ClosedState, ActionNavigateBack -> leave()
                    is OutcomeAction -> {
                        // Disabled first, so back presses after this point are no longer routed to
                        // the view model.
                        backPressCallback.isEnabled = false
                        // The dashboard gets the result as a DeliverResult snackbar action built
                        // from the event's code and outcome.
                        findNavController().navigate(ActionDashboardSnackbarArgs(DashboardSnackbarAction.DeliverResult(event.code, event.outcome)))
                    }
                    else -> Unit
                }
            }
        }

        // Bound to viewLifecycleOwner so it is removed with the view; the callback object stays on
        // the fragment, so once leave or the outcome branch disables it, it stays disabled.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
    }

    /**
     * Both receivers are registered only while the screen is started.
     */
    override fun onStart() {
        super.onStart()
        with(requireContext()) {
            registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            registerReceiver(locationReceiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
        }
        // Permissions or settings may have changed while the app was away.
        viewModel.submitAction(DeliverAction.LocationChangedAction)
    }

    /**
     * Each unregister pairs with a register in onStart; unregistering a receiver that isn't
     * registered throws IllegalArgumentException, so the two lists must stay in step.
     */
    override fun onStop() {
        with(requireContext()) {
            unregisterReceiver(bluetoothReceiver)
            unregisterReceiver(locationReceiver)
        }
        super.onStop()
    }

    /**
     * Playback does not go on once the screen is paused.
     */
    override fun onPause() {
        tokenPlayer.stopPlayback()
        super.onPause()
    }

    private fun registerDialogResults() {
        // Maps each alert key to what its result submits: for the opening error any non-positive
        // result closes it; for the token error only positive or negative act; boxes reload on
        // positive or TRY_AGAIN; the connection error retries Bluetooth on positive and asks for
        // the code on negative, its voice button; the exit alert acts only on Yes.
        val results = mapOf<String, (AlertResult) -> Unit>(
            REQUEST_KEY_OPENING_ERROR to { result ->
                if (result == AlertResult.POSITIVE) viewModel.submitAction(DeliverAction.RetryAfterError)
                else viewModel.submitAction(DeliverAction.CloseError)
            },
            REQUEST_KEY_LOADING_TOKEN_FAILED to { result ->
                if (result == AlertResult.POSITIVE) viewModel.submitAction(DeliverAction.RetryAction)
                else if (result == AlertResult.NEGATIVE) viewModel.submitAction(DeliverAction.CannotDeliver)
            },
            REQUEST_KEY_FAILED_LOADING_BOXES to { result ->
                if (result == AlertResult.POSITIVE || result == AlertResult.TRY_AGAIN) viewModel.submitAction(DeliverAction.LoadBoxes)
            },
            REQUEST_KEY_BT_CONNECTION_FAILED to { result ->
                if (result == AlertResult.POSITIVE) viewModel.submitAction(DeliverAction.StartBluetooth)
                else if (result == AlertResult.NEGATIVE) viewModel.submitAction(DeliverAction.ShowConfirmCodeAction)
            },
            REQUEST_KEY_EXIT_CONFIRM to { result ->
                if (result == AlertResult.POSITIVE) viewModel.submitAction(DeliverAction.DeletePhoto)
            },
        )
        // One listener per key, bound to the view's lifecycle so it is dropped with the view.
        results.forEach { (key, onResult) ->
            AlertDialogFragment.setResultListener(key, childFragmentManager, viewLifecycleOwner) { result, _ -> onResult(result) }
        }
    }

    /**
     * Example: TOKEN_PLAYBACK with openingState 3 and VOICE_TOKEN shows the indicator, the
     * opening-space text and the stop button; with openingState 1 the indicator and the state text
     * are hidden, so the connecting text set below is not seen.
     */
    private fun render(state: DeliverParcelViewState) {
        val opening = state.currentScreen == DeliverStep.TOKEN_PLAYBACK
        binding.flIndicator.isVisible = opening && state.openingState != 1
        binding.tvStateName.isVisible = opening && state.openingState != 1
        // Follows openingState 2 alone, on any step.
        binding.loadingIndicator.isVisible = state.openingState == 2
        // Follows openMethod alone, on any step.
        binding.ivBluetooth.isVisible = state.openMethod == VoiceMode.BLUETOOTH
        binding.tvStopPlayback.isVisible = opening && state.openingState == 3 && state.openMethod == VoiceMode.VOICE_TOKEN
        binding.btnReportProblem.isVisible = opening
        // Any openingState other than 2 or 3 sets the connecting text, shown only while the label
        // itself is visible.
        when (state.openingState) {
            2 -> binding.tvStateName.setText(R.string.deliver_state_loading_token)
            3 -> binding.tvStateName.setText(R.string.deliver_state_opening_space)
            else -> binding.tvStateName.setText(R.string.deliver_state_connecting)
        }
        if (opening && state.openingState == 3) binding.pulseIndicator.b() else binding.pulseIndicator.c()

        binding.parcelInfoContainer.isVisible = state.showParcelInfo
        if (state.showParcelInfo) {
            // Models are rebuilt only while the info panel shows; permissions are read as the
            // flow's value at render time, so a permissions change alone does not redraw the list.
            binding.rvParcelInfo.withModels {
                ParcelItemEpoxyBuilder(state, userCompaniesRepository.permissionsFlow().value, this@DeliverParcelFragment)
                    .invoke(this, requireContext())
            }
        }
    }

    /**
     * A null step, or one with no fragment of its own such as TOKEN_PLAYBACK, removes the current
     * child and hides the container.
     */
    private fun showStep(step: DeliverStep?) {
        // A fresh instance is made each time, and it is simply dropped when a fragment for that
        // step already exists.
        val fragment = step?.let(::stepFragment)
        binding.fragmentContainerView.isVisible = fragment != null
        if (fragment == null) {
            childFragmentManager.findFragmentById(R.id.fragment_container_view)?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
        } else if (childFragmentManager.findFragmentByTag(step.name) == null) {
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragment_container_view, fragment, step.name)
                .commit()
        }
    }

    /**
     * Exhaustive over DeliverStep, so a new step won't compile until it gets a fragment here, or
     * null to be shown in place by this screen.
     */
    private fun stepFragment(step: DeliverStep): Fragment? = when (step) {
        DeliverStep.LOADING_SITE_DATA -> ElteVoFragment()
        DeliverStep.SITE_GRID_VIEW -> SiteGridViewFragment()
        DeliverStep.TOKEN_PLAYBACK -> null
        DeliverStep.CONFIRM_PARCEL_INSIDE -> DeliverConfirmParcelInsideFragment()
        DeliverStep.FAILED_REASON -> DeliverFailedReasonFragment()
        // The courier may go on without a photo.
        DeliverStep.TAKE_PROOF_PHOTO -> DeliverProofPhotoFragment().apply { arguments = bundleOf("ARGS_SKIPPABLE" to true) }
        DeliverStep.CLOSE_DOOR_TO_COMPLETE -> CloseDoorToCompleteFragment()
        DeliverStep.SCAN_CONFIRM_CODE -> DeliverScanConfirmationCodeFragment()
        DeliverStep.ENTER_CONFIRM_CODE -> DeliverEnterConfirmationCodeFragment()
        DeliverStep.CONFIRMATION_TIMEOUT -> ConfirmationTimeoutFragment()
        DeliverStep.NO_OTHER_BOX_AVAILABLE -> DeliverNoOtherBoxFragment()
        DeliverStep.ALTERNATIVE_LOCATION -> SyneRexFragment()
        DeliverStep.GRANT_BLUETOOTH_PERMISSIONS -> BluetoothPermissionsFragment()
    }

    /**
     * Exhaustive over ErrorCode, so a new code won't compile without a message; the three E3
     * variants share one.
     */
    private fun openingErrorMessage(error: ErrorCode): Int = when (error) {
        ErrorCode.E1_WRONG_SPACE -> R.string.open_space_error_e1_message
        ErrorCode.E2_KEY_ALREADY_USED -> R.string.open_space_error_e2_message
        ErrorCode.E3_CANT_OPEN_SPACE, ErrorCode.E3_CANT_OPEN_SPACE_DELIVERY, ErrorCode.E3_CANT_OPEN_SPACE_PICKUP -> R.string.open_space_error_e3_message
        ErrorCode.E4_KEY_EXPIRED -> R.string.open_space_error_e4_message
        ErrorCode.E10_EMPTY_BATTERIES -> R.string.open_space_error_e10_message
        ErrorCode.SYSTEM_ERROR -> R.string.open_space_error_system_message
    }

    /**
     * Disables the back callback first so no later back press reaches the view model, then stops
     * the token and pops this screen.
     */
    private fun leave() {
        backPressCallback.isEnabled = false
        tokenPlayer.stopPlayback()
        findNavController().popBackStack()
    }

    /**
     * Request keys tie each alert to its listener in registerDialogResults; they must differ from
     * one another.
     */
    companion object {
        const val REQUEST_KEY_OPENING_ERROR = "REQUEST_KEY_OPENING_ERROR"
        const val REQUEST_KEY_LOADING_TOKEN_FAILED = "REQUEST_KEY_LOADING_TOKEN_FAILED"
        /**
         * Also the fallback key of LoadBoxesFailedEvent alerts that carry none; the Try again
         * button appears only when the event names this key itself, so a keyless event routes here
         * without that button.
         */
        const val REQUEST_KEY_FAILED_LOADING_BOXES = "REQUEST_KEY_FAILED_LOADING_BOXES"
        const val REQUEST_KEY_BT_CONNECTION_FAILED = "REQUEST_KEY_BT_CONNECTION_FAILED"
        const val REQUEST_KEY_BT_LOST = "REQUEST_KEY_BT_LOST"
        const val REQUEST_KEY_EXIT_CONFIRM = "REQUEST_KEY_EXIT_CONFIRM"
    }
}
