/*
 * Runs the box-opening screen. It forwards taps, dialog results and system Bluetooth and location
 * broadcasts to OpenBoxViewModel as OpenBoxEvent values, and renders what the view model sends
 * back. Three coroutines started in onViewCreated collect from the view model: one shows or clears
 * the child permissions screen from currentScreen, one reacts to one-off events such as dialogs,
 * token playback and leaving the screen, and one restyles the status views from openingState. A
 * TokenPlayer created with each view plays the received token and reports the end of playback as
 * another event. Lifecycle callbacks keep the pieces paired: receivers live from onStart to
 * onStop, the back callback is enabled in onResume, and playback is stopped in onPause and
 * onDestroyView.
 */
package me.direct4.business.sites.open

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.analytics.Event
import app.openbox.BoxesLoadFailed
import app.openbox.FailedOpeningSpace
import app.openbox.HiltOpenBoxFragment
import app.openbox.OpenBoxClosed
import app.openbox.OpenBoxEvent
import app.openbox.OpenBoxFragmentAction
import app.openbox.OpenBoxIdle
import app.openbox.OpenBoxLocked
import app.openbox.OpenBoxReady
import app.openbox.OpenBoxRequestKey
import app.openbox.OpenBoxViewState
import app.openbox.OpenMethod
import app.openbox.OpeningState
import app.openbox.PendingStep
import app.openbox.PlayToken
import app.openbox.RetryBoxes
import app.openbox.TokenLoading
import app.openbox.TokenLoadingFailed
import app.openspace.ui.OpenSpaceInstructionsSheet
import app.ui.actions.AlertDialogFragment
import app.ui.actions.getErrorMessage
import app.ui.options.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dev.chrisbanes.insetter.applyInsetter
import dialogs.showOpeningSpaceDialog
import kotlinx.coroutines.launch
import lifecycle.runWithLifecycle
import me.direct4.business.R
import me.direct4.business.common.openspace.databinding.FragmentOpenSpaceBinding
import me.direct4.business.common.openspace.error.OpeningError
import permissions.BluetoothPermissionsFragment
import tokenplayer.PlaybackCallback
import tokenplayer.TokenPlayer
import vibration.cancelVibration
import vibration.vibrate
import ui.binding2.FragmentViewBindingDelegate

/**
 * tracking, used in the PlayToken branch, is not declared in this class and must come from the
 * superclass or its injection.
 */
@AndroidEntryPoint
class OpenBoxFragment : HiltOpenBoxFragment(R.layout.fragment_open_space) {

    /**
     * Bound to fragment_open_space; every access below happens in onViewCreated or in listeners
     * and coroutines scoped to viewLifecycleOwner.
     */
    private val binding by FragmentViewBindingDelegate(FragmentOpenSpaceBinding::class.java, this)
    /**
     * viewModels() scopes the view model to this fragment, so its state outlives a recreated view,
     * for example after a configuration change.
     */
    val viewModel: OpenBoxViewModel by viewModels()

    /**
     * Created anew in every onViewCreated; onPause and onDestroyView call stopPlayback on it, so
     * they rely on onViewCreated having already run.
     */
    private lateinit var tokenPlayer: TokenPlayer

    /**
     * Kept as a field so the same instance is reused across view recreations; its enabled flag is
     * switched by onResume, onDestroyView and the OpenBoxLocked event.
     */
    private val backPressCallback = BackPressCallback()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Respect the status bar insets
        binding.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        // Turns the end of playback into PlaybackStopped and stops the vibration started in the
        // PlayToken branch; if playback ends after the fragment is detached, context is null and
        // only the event is sent.
        tokenPlayer = TokenPlayer(requireActivity(), object : PlaybackCallback {
            override fun onPlaybackStopped() {
                submitEvent(OpenBoxEvent.PlaybackStopped)
                context?.let { (it as FragmentContextWrapper).cancelVibration() }
            }
        })

        tokenPlayer.resetScheduled = true

        binding.btnHelp.setOnClickListener {
            OpenSpaceInstructionsSheet().show(childFragmentManager, null)
        }

        binding.btnClose.setOnClickListener {
            // The close button sends the same event as the system back button, so both go through
            // one view model path.
            submitEvent(OpenBoxEvent.BackPressed)
        }

        // Listen for the results of all dialogs
        OpenBoxRequestKey.values().forEach { requestKey ->
            AlertDialogFragment.setResultListener(
                requestKey.name,
                childFragmentManager,
                viewLifecycleOwner
            ) { dialogResult, data ->
                when (requestKey) {
                    // Each listener is keyed by the enum constant's name, so a dialog must pass
                    // exactly that string as requestKey, for example "REQUEST_KEY_EXIT_CONFIRM",
                    // or its buttons never reach this switch.
                    OpenBoxRequestKey.REQUEST_KEY_LOADING_TOKEN_FAILED -> when (dialogResult) {
                        AlertDialogFragment.AlertResult.POSITIVE -> submitEvent(OpenBoxEvent.Retry)
                        AlertDialogFragment.AlertResult.NEGATIVE -> submitEvent(OpenBoxEvent.Cancel)
                        else -> Unit
                    }
                    // "Open with sound" (the negative button) takes the sound path; any other result
                    // from this dialog does nothing.
                    OpenBoxRequestKey.REQUEST_KEY_BT_CONNECTION_FAILED -> if (dialogResult == AlertDialogFragment.AlertResult.POSITIVE) {
                        submitEvent(OpenBoxEvent.Retry)
                    } else if (dialogResult == AlertDialogFragment.AlertResult.NEGATIVE) {
                        submitEvent(OpenBoxEvent.OpeningErrorAlternative)
                    }
                    // Results from the location service dialog are deliberately dropped; no event
                    // is sent.
                    OpenBoxRequestKey.REQUEST_KEY_LOCATION_SERVICE_FAILED -> Unit
                    OpenBoxRequestKey.REQUEST_KEY_OPENING_ERROR -> {
                        // The dialog shown under this key must carry an OpeningError as its data;
                        // the negative button's outcome depends on it.
                        val openingError = data as OpeningError
                        when (dialogResult) {
                            AlertDialogFragment.AlertResult.POSITIVE -> submitEvent(OpenBoxEvent.Retry)
                            AlertDialogFragment.AlertResult.NEGATIVE -> when (openingError) {
                                // Example: a CONNECTION_FAILED error answered with the negative
                                // button switches to the alternative opening method, while any
                                // other error answered the same way cancels.
                                OpeningError.CONNECTION_FAILED -> submitEvent(OpenBoxEvent.OpeningErrorAlternative)
                                else -> submitEvent(OpenBoxEvent.Cancel)
                            }
                            else -> Unit
                        }
                    }
                    OpenBoxRequestKey.REQUEST_KEY_EXIT_CONFIRM -> when (dialogResult) {
                        AlertDialogFragment.AlertResult.POSITIVE -> submitEvent(OpenBoxEvent.ConfirmExit)
                        AlertDialogFragment.AlertResult.NEGATIVE -> submitEvent(OpenBoxEvent.Cancel)
                        else -> Unit
                    }
                    else -> Unit
                }
            }
        }

        // Show the permissions screen on top of the page when requested
        viewLifecycleOwner.lifecycleScope.launch {
            // Every new currentScreen value decides whether the permissions fragment sits on top
            // of the page.
            runWithLifecycle(this@OpenBoxFragment) {
                viewModel.selectSubscribe(OpenBoxViewState::currentScreen).collect {
                    when (it) {
                        PendingStep.GRANT_BLUETOOTH_PERMISSIONS -> {
                            val newFragment = BluetoothPermissionsFragment.newInstance()

                            // popBackStackImmediate(name, 0) returns true when an entry with this
                            // name is already on the stack and pops down to it, leaving it
                            // visible; a new fragment is added only when nothing was popped and no
                            // fragment carries the tag, so repeated emissions do not stack
                            // duplicates.
                            if (!childFragmentManager.popBackStackImmediate(it.name, 0)
                                && null == childFragmentManager.findFragmentByTag(it.name)
                            ) {
                                with(childFragmentManager.beginTransaction()) {
                                    setReorderingAllowed(true)
                                    setCustomAnimations(
                                        R.anim.nav_default_enter_anim,
                                        R.anim.nav_default_exit_anim,
                                        R.anim.nav_default_pop_enter_anim,
                                        R.anim.nav_default_pop_exit_anim
                                    )

                                    replace(R.id.fragment_container_view, newFragment)
                                    // The back stack entry is named after the step so the check
                                    // above can find it again.
                                    addToBackStack(it.name)
                                    commit()
                                }
                            }

                            // Shown both when the fragment was just added and when an existing one
                            // was reused.
                            binding.fragmentContainerView.visibility = View.VISIBLE
                        }
                        PendingStep.TOKEN_PLAYBACK -> {
                            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry in the
                            // child back stack, removing the permissions fragment.
                            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            binding.fragmentContainerView.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // One-off events from the view model
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    is RetryBoxes -> {
                        // A box retry halts any token that is still playing.
                        tokenPlayer.stopPlayback()
                    }
                    is TokenLoading -> {
                        // The permissions container is hidden before the instructions sheet
                        // appears over the page.
                        binding.fragmentContainerView.visibility = View.GONE

                        OpenSpaceInstructionsSheet().show(childFragmentManager, null)

                        // Registered again on every TokenLoading event, tied to viewLifecycleOwner
                        // so it goes away with the view.
                        OpenSpaceInstructionsSheet.registerResultListener(
                            childFragmentManager, viewLifecycleOwner,
                            OpenBoxFragmentAction(this@OpenBoxFragment)
                        )
                    }
                    is BoxesLoadFailed -> {
                        AlertDialogFragment.newInstance(
                            context = requireContext(),
                            requestKey = it.requestKey,
                            errorResult = it.errorResult
                        ).show(childFragmentManager, null)
                    }
                    OpenBoxIdle -> {
                        // Answered by the REQUEST_KEY_BT_CONNECTION_FAILED listener above; the
                        // hard-coded key must match that enum name.
                        AlertDialogFragment.newInstance(
                            context = requireContext(),
                            requestKey = "REQUEST_KEY_BT_CONNECTION_FAILED",
                            titleResId = R.string.open_space_error_ble_connection_failed_title,
                            animationRes = R.raw.animation_bluetooth_failed,
                            messageResId = R.string.open_space_error_ble_connection_failed_message,
                            negativeButtonResId = R.string.open_space_error_modal_open_voice_btn,
                            positiveButtonResId = R.string.general_try_again,
                            screenName = ScreenName.DeliverFailedOpeningSpaceErrorScreen
                        ).show(childFragmentManager, null)
                    }
                    OpenBoxLocked -> {
                        context?.let { context -> (context as FragmentContextWrapper).cancelVibration() }
                        // Disabling first means further back presses are no longer routed to the
                        // view model while this destination is popped.
                        backPressCallback.isEnabled = false

                        findNavController().popBackStack()
                    }
                    is FailedOpeningSpace -> {
                        showOpeningSpaceDialog(
                            requireContext(),
                            childFragmentManager,
                            it.openingError
                        )
                    }
                    is PlayToken -> {
                        // The opening is tracked with box id and open method before the token is
                        // prepared for playback.
                        tracking.track(Event.OpeningBoxEvent(it.boxId, null, it.openMethod))
                        tracking.trackScreen(ScreenName.DeliverPlayingTokenScreen)

                        // The token arrives as a Base64 string and is handed to the player in that
                        // form.
                        tokenPlayer.prepareFromBase64(it.token)

                        // Vibrate when the token starts playing
                        context?.vibrate(
                            longArrayOf(
                                0,
                                50,
                                1000
                            ),
                            intArrayOf(0, 50, 0)
                        )
                    }
                    is TokenLoadingFailed -> {
                        // Answered by the REQUEST_KEY_LOADING_TOKEN_FAILED listener: positive
                        // retries, negative cancels; the message text comes from errorResult
                        // rather than a fixed resource.
                        AlertDialogFragment.newInstance(
                            context = requireContext(),
                            requestKey = "REQUEST_KEY_LOADING_TOKEN_FAILED",
                            titleResId = R.string.deliver_error_failed_load_token,
                            messageString = it.errorResult.getErrorMessage(requireContext()),
                            negativeButtonResId = R.string.general_cancel,
                            positiveButtonResId = R.string.general_try_again,
                            screenName = ScreenName.DeliverFailedLoadingTokenModalScreen
                        ).show(childFragmentManager, null)
                    }
                    OpenBoxReady -> {
                        // Yes sends ConfirmExit and No sends Cancel through the
                        // REQUEST_KEY_EXIT_CONFIRM listener.
                        AlertDialogFragment.newInstance(
                            context = requireContext(),
                            requestKey = "REQUEST_KEY_EXIT_CONFIRM",
                            titleResId = R.string.deliver_exit_confirmation_title,
                            messageResId = R.string.deliver_exit_confirmation_message,
                            negativeButtonResId = R.string.general_no,
                            positiveButtonResId = R.string.general_yes,
                            screenName = ScreenName.DeliverExitConfirmationScreen
                        ).show(childFragmentManager, null)
                    }
                    OpenBoxClosed -> {
                        with(requireContext()) {
                            val addresses = arrayOf("support@company.example")
                            // ACTION_SENDTO with a bare mailto: URI restricts handlers to email
                            // apps, and the recipient list travels in EXTRA_EMAIL.
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse("mailto:")
                            intent.putExtra(Intent.EXTRA_EMAIL, addresses)

                            ContextCompat.startActivity(this, intent, null)
                        }
                    }
                }
            }
        }

        // Opening state based subscription
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect {
                // The title and its drawable are reset on every emission so a state never keeps
                // leftovers from the previous one; each branch then sets its own visibilities.
                binding.tvTitle.setText(R.string.open_space_title)
                binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

                when (it.openingState) {
                    OpeningState.Idle -> {
                        binding.pulseIndicator.c()
                        // Idle hides the whole indicator frame and the state label.
                        binding.flIndicator.visibility = View.GONE
                        binding.tvStateName.visibility = View.GONE
                    }
                    OpeningState.Connecting -> {
                        binding.flIndicator.visibility = View.VISIBLE
                        binding.pulseIndicator.c()
                        binding.tvStopPlayback.visibility = View.GONE
                        binding.tvStateName.visibility = View.VISIBLE
                        binding.tvStateName.setText(R.string.deliver_state_connecting)
                        binding.loadingIndicator.visibility = View.GONE
                        // The Bluetooth icon is shown only when openMethod is BLUETOOTH.
                        binding.ivBluetooth.visibility = if (it.openMethod == OpenMethod.BLUETOOTH) View.VISIBLE else View.GONE
                    }
                    OpeningState.Fetching -> {
                        binding.flIndicator.visibility = View.VISIBLE
                        binding.pulseIndicator.c()
                        binding.tvStopPlayback.visibility = View.GONE
                        binding.tvStateName.visibility = View.VISIBLE
                        binding.tvStateName.setText(R.string.deliver_state_loading_token)
                        // Fetching is the only state that shows loadingIndicator, and it hides the
                        // Bluetooth icon whatever the method.
                        binding.loadingIndicator.visibility = View.VISIBLE
                        binding.ivBluetooth.visibility = View.GONE
                    }
                    OpeningState.Opening -> {
                        binding.flIndicator.visibility = View.VISIBLE
                        binding.pulseIndicator.b()
                        binding.tvStateName.visibility = View.VISIBLE
                        binding.tvStateName.setText(R.string.deliver_state_opening_space)
                        binding.loadingIndicator.visibility = View.GONE
                        // The stop button is offered only while a voice token is playing.
                        binding.tvStopPlayback.visibility =
                            if (it.openMethod == OpenMethod.VOICE_TOKEN) View.VISIBLE else View.GONE
                        binding.ivBluetooth.visibility = if (it.openMethod == OpenMethod.BLUETOOTH) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // Registered with viewLifecycleOwner so the dispatcher drops the callback when the view is
        // destroyed and a recreated view adds it again.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressCallback
        )
    }

    override fun onStart() {
        super.onStart()

        with(requireContext()) {
            // Subscribe to bluetooth state changes
            registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

            // Subscribe to location mode changes
            registerReceiver(locationReceiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
        }
    }

    override fun onPause() {
        // Playback stops as soon as the screen leaves the foreground, before the superclass
        // pauses.
        tokenPlayer.stopPlayback()
        super.onPause()
    }

    override fun onStop() {
        with(requireContext()) {
            unregisterReceiver(bluetoothReceiver)
            unregisterReceiver(locationReceiver)
        }
        super.onStop()
    }

    override fun onDestroyView() {
        // Disabled before the view goes away; onResume turns it back on when the fragment returns.
        backPressCallback.isEnabled = false

        tokenPlayer.stopPlayback()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Back presses reach the view model only while the fragment is resumed.
        backPressCallback.isEnabled = true
    }

    private fun submitEvent(action: OpenBoxEvent) {
        // Single funnel for every event this fragment sends to the view model.
        viewModel.submitAction(action)
    }

    /**
     * Starts disabled and relies on onResume to enable it.
     */
    private inner class BackPressCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            submitEvent(OpenBoxEvent.BackPressed)
        }
    }

    /**
     * Broadcast receiver handling bluetooth state changes.
     */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Missing extras default to STATE_OFF, which counts as already off in the check below.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            val prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)

            // Report switching off only when coming from a state that was not already off
            when (state) {
                // Example: TURNING_OFF with previous ON sends false once; the following OFF with
                // previous TURNING_OFF sends nothing, so one switch-off produces one event.
                BluetoothAdapter.STATE_OFF,
                BluetoothAdapter.STATE_TURNING_OFF -> if (prevState != BluetoothAdapter.STATE_TURNING_OFF && prevState != BluetoothAdapter.STATE_OFF) {
                    submitEvent(OpenBoxEvent.BluetoothStateChanged(false))
                }
                // TURNING_ON and any other state are ignored; only STATE_ON reports true.
                BluetoothAdapter.STATE_ON -> submitEvent(OpenBoxEvent.BluetoothStateChanged(true))
            }
        }
    }

    private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The current setting is read from LocationManager instead of the intent, so every
            // mode change broadcast reports the actual state, even when it is unchanged.
            val enabled = LocationManagerCompat.isLocationEnabled(
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            )

            submitEvent(OpenBoxEvent.LocationServiceStateChanged(enabled))
        }
    }
}
