/*
 * Runs a box update screen: it turns Nordic DFU callbacks, Bluetooth and location broadcasts,
 * clicks, dialog results and back presses into UpdateBoxEvent values and passes each one to
 * viewModel.reduce. The view model answers through three flows, all collected in onViewCreated on
 * the view lifecycle. currentScreen swaps child fragments in the container, effects open dialogs,
 * play tokens, navigate or start a mail app, and stateFlow is drawn by render. The receivers last
 * from onViewCreated to onDestroyView, and the DFU listener and back callback from onResume to
 * onPause. tokenPlayer is set in onViewCreated, and onPause and onDestroy read it.
 */
package me.direct4.business.sites.update

import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.epoxyView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import me.direct4.business.R
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import app.ui.options.ScreenName as Screen
import app.hilt.base2.BaseToolbarFragment
import databinding.FragmentUpdateSpaceBinding
import description.UpdateDescriptionFragment
import androidx.fragment.app.FragmentManager
import app.ui.actions.AlertDialogFragment
import app.ui.actions.AlertDialogFragment.AlertResult
import app.ui.actions.getErrorMessage
import app.openspace.ui.OpenSpaceInstructionsSheet
import me.direct4.business.common.openspace.error.OpeningError
import bluetooth.permissions.BluetoothPermissionsFragment as UpdatePreparationFragment
import app.updatesuccess.UpdateSuccessfulFragment
import tokenplayer.PlaybackCallback
import tokenplayer.TokenPlayer
import app.boxupdate.DismissEffect
import app.boxupdate.FragmentTokenCallback
import app.boxupdate.NavigateBackEffect
import app.boxupdate.PlayToken
import app.boxupdate.TokenLoadedEvent as ReloadEffect
import app.boxupdate.RequestKey
import app.boxupdate.RequestKeyFailedEvent
import app.boxupdate.LoadBoxesEvent as SendEmailEffect
import app.boxupdate.RetryEvent as ShowOpeningHelpBoxesEffect
import app.boxupdate.ShowProgressEffect
import app.boxupdate.NoDataFailureEffect as ShowUpdateCheckFailedEffect
import app.boxupdate.ShowUpdateFailedEffect
import app.boxupdate.BoxListItemBuilder as SpaceModelProvider
import app.boxupdate.TokenLoadingFailed
import app.boxupdate.UpdateBoxEvent
import app.boxupdate.UpdateStep as UpdateBoxScreen
import app.boxupdate.UpdateBoxViewState
import app.boxupdate.UploadState
import vibration.cancelVibration
import vibration.vibrate
import ui.binding2.FragmentViewBindingDelegate

/**
 * Hilt injects this fragment, which lets the viewModels delegate below obtain a Hilt-provided
 * UpdateBoxViewModel.
 */
@AndroidEntryPoint
class UpdateBoxFragment : BaseToolbarFragment(R.layout.fragment_update_space) {

    private val binding by FragmentViewBindingDelegate(FragmentUpdateSpaceBinding::class.java, this)
    /**
     * Every user or system event on this screen reaches the view model through its reduce method;
     * the fragment keeps no update state of its own.
     */
    val viewModel by viewModels<UpdateBoxViewModel>()

    /**
     * Lateinit and assigned only in onViewCreated, yet onPause and onDestroy read it, so those
     * callbacks require onViewCreated to have run first or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var tokenPlayer: TokenPlayer

    /**
     * Constructed disabled; it is enabled only between onResume and onPause and switched off again
     * on NavigateBackEffect, so back presses are intercepted only while this screen is in the
     * foreground.
     */
    private val backCallback = BackPressedCallback()
    /**
     * Maps DFU service callbacks to view model events; it is registered only while the fragment is
     * resumed, so callbacks fired while paused never reach this object.
     */
    private val dfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceDisconnected(deviceAddress: String) {
            super.onDeviceDisconnected(deviceAddress)
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            super.onDfuProcessStarted(deviceAddress)
            // Tells the view model the service has begun the update, which moves the screen out of
            // its connecting phase.
            viewModel.reduce(UpdateBoxEvent.UpdateStartedEvent)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            super.onDfuCompleted(deviceAddress)
            viewModel.reduce(UpdateBoxEvent.SuccessEvent)
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            super.onProgressChanged(
                deviceAddress,
                percent,
                speed,
                avgSpeed,
                currentPart,
                partsTotal
            )
            // Only the percent is forwarded; render later writes it into the uploading label, and
            // speed and part counts are dropped here.
            viewModel.reduce(UpdateBoxEvent.UploadProgressChanged(percent))
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            super.onError(deviceAddress, error, errorType, message)
            // Only errorType and message reach the view model; the numeric error code stays here.
            viewModel.reduce(UpdateBoxEvent.UpdateError(errorType, message))
        }
    }
    /**
     * Reports whether location services are on, reading the current value from LocationManager
     * because the broadcast only signals that the mode changed.
     */
    private val locationReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val isLocationEnabled = LocationManagerCompat.isLocationEnabled(locationManager)
            viewModel.reduce(UpdateBoxEvent.LocationServiceStateChanged(isLocationEnabled))
        }
    }
    private val bluetoothReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as STATE_OFF for both the new and the previous state.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
            val prevState =
                intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)

            when (state) {
                BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> {
                    // Reports false only when leaving an on-like state: a power-down that sends
                    // TURNING_OFF (previous ON) then OFF (previous TURNING_OFF) produces exactly
                    // one event, from the first broadcast.
                    if (!(prevState == BluetoothAdapter.STATE_TURNING_OFF || prevState == BluetoothAdapter.STATE_OFF)) {
                        viewModel.reduce(UpdateBoxEvent.BluetoothStateChanged(false))
                    }
                }

                // STATE_TURNING_ON is ignored, and the adapter is reported on only once it reaches
                // STATE_ON.
                BluetoothAdapter.STATE_ON -> {
                    viewModel.reduce(UpdateBoxEvent.BluetoothStateChanged(true))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Notification channels exist only from API 26, so the DFU channel is created only there
        // and before any update can start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(requireContext())
        }
    }

    override fun onDestroy() {
        // Stops any token still playing when the fragment itself goes away, not just its view.
        tokenPlayer.stopPlayback()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // These pair with the registrations at the end of onViewCreated; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(bluetoothReceiver)
        requireContext().unregisterReceiver(locationReceiver)
        // The window outlives this view, so the keep-screen-on flag set by render must be cleared
        // here or the screen would stay on after leaving.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    override fun onPause() {
        // Back presses go back to the default handling while the fragment is not in the
        // foreground.
        backCallback.isEnabled = false
        // Playback stops whenever the screen leaves the foreground; onPlaybackStopped then sends
        // HideEvent.
        tokenPlayer.stopPlayback()
        // Pairs with the registration in onResume, so one listener instance is never registered
        // twice.
        DfuServiceListenerHelper.unregisterProgressListener(
            requireContext(),
            dfuProgressListener
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = true
        // Re-registering on every resume lets DFU progress that arrives after returning to the
        // screen update the view model again.
        DfuServiceListenerHelper.registerProgressListener(
            requireContext(),
            dfuProgressListener
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the status bar height so the content starts below it.
        binding.root.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        // Rebuilt per view; its stop callback hides the playback UI through HideEvent and cancels
        // the vibration started by the PlayToken effect.
        tokenPlayer = TokenPlayer(
            requireActivity(),
            object : PlaybackCallback {
                override fun onPlaybackStopped() {
                    viewModel.reduce(UpdateBoxEvent.HideEvent)
                    context?.let { cancelVibration(it as ViewComponentManager.FragmentContextWrapper) }
                }
            },
        ).apply { resetScheduled = true }

        // Tapping the title sends MaintenanceEvent, tapping the info background sends ClosedEvent,
        // the close button sends CancelEvent and the stop button sends HideEvent.
        binding.tvTitle.setOnClickListener { viewModel.reduce(UpdateBoxEvent.MaintenanceEvent) }
        binding.spaceInfoBg.setOnClickListener { viewModel.reduce(UpdateBoxEvent.ClosedEvent) }
        binding.closeButton.setOnClickListener { viewModel.reduce(UpdateBoxEvent.CancelEvent) }
        binding.btnStopPlayback.setOnClickListener { viewModel.reduce(UpdateBoxEvent.HideEvent) }

        // One listener per RequestKey value, keyed by the enum name; dialogs opened below pass
        // string keys such as "REQUEST_KEY_EXIT_CONFIRM" that must equal those names exactly, or
        // their results are never delivered.
        for (requestKey in RequestKey.values()) {
            AlertDialogFragment.setResultListener(
                requestKey.name,
                childFragmentManager,
                viewLifecycleOwner
            ) { dialogResult, extra ->
                when (requestKey) {
                    // Positive retries from the start, negative dismisses, and any other result is
                    // ignored.
                    RequestKey.REQUEST_KEY_LOADING_TOKEN_FAILED -> {
                        if (dialogResult == AlertResult.POSITIVE) {
                            viewModel.reduce(UpdateBoxEvent.StartEvent)
                        } else if (dialogResult == AlertResult.NEGATIVE) {
                            viewModel.reduce(UpdateBoxEvent.DismissEvent)
                        }
                    }

                    RequestKey.REQUEST_KEY_OPENING_ERROR -> {
                        // This branch requires the dialog to return an OpeningError as its extra;
                        // any other type throws ClassCastException.
                        val error = extra as OpeningError
                        if (dialogResult == AlertResult.POSITIVE) {
                            // For BT_NOT_FOUND the positive button switches to token playback
                            // instead of retrying the Bluetooth connection.
                            if (error == OpeningError.BT_NOT_FOUND) {
                                viewModel.reduce(UpdateBoxEvent.ShowTokenEvent)
                            } else {
                                viewModel.reduce(UpdateBoxEvent.StartEvent)
                            }
                        } else if (dialogResult == AlertResult.NEGATIVE) {
                            // Cancelling a LOADING_TOKEN_FAILED error does nothing, while every
                            // other opening error is dismissed.
                            if (error != OpeningError.LOADING_TOKEN_FAILED) {
                                viewModel.reduce(UpdateBoxEvent.DismissEvent)
                            }
                        }
                    }

                    RequestKey.REQUEST_KEY_EXIT_CONFIRM -> {
                        if (dialogResult == AlertResult.POSITIVE) {
                            viewModel.reduce(UpdateBoxEvent.DismissEvent)
                        }
                    }

                    RequestKey.REQUEST_KEY_BT_CONNECTION_FAILED -> {
                        if (dialogResult == AlertResult.POSITIVE) {
                            viewModel.reduce(UpdateBoxEvent.StartEvent)
                        } else if (dialogResult == AlertResult.NEGATIVE) {
                            // The negative button of this dialog is labelled as the voice-token
                            // option and sends BackEvent.
                            viewModel.reduce(UpdateBoxEvent.BackEvent)
                        }
                    }

                    RequestKey.REQUEST_KEY_UPDATE_CHECK_FAILED -> {
                        if (dialogResult == AlertResult.POSITIVE) {
                            viewModel.reduce(UpdateBoxEvent.RetryEvent)
                        } else if (dialogResult == AlertResult.NEGATIVE) {
                            viewModel.reduce(UpdateBoxEvent.DismissEvent)
                        }
                    }

                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of currentScreen are observed here, so a child fragment is swapped only
            // when the screen value itself changes.
            viewModel.selectSubscribe(UpdateBoxViewState::currentScreen)
                .collect { onScreenChanged(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Effects are one-off commands; each is handled in the first matching branch, and an
            // unmatched effect is ignored.
            viewModel.effects.collect {
                when {
                    it is RequestKeyFailedEvent -> {
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            requestKey = it.requestKey,
                            errorResult = it.errorResult
                        ).show(childFragmentManager, null)
                    }

                    // Asks for exit confirmation, and only its positive answer, through
                    // REQUEST_KEY_EXIT_CONFIRM, sends DismissEvent.
                    it == DismissEffect -> {
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            requestKey = "REQUEST_KEY_EXIT_CONFIRM",
                            titleResId = R.string.deliver_exit_confirmation_title,
                            messageResId = R.string.update_space_confirmation_message,
                            negativeButtonResId = R.string.general_no,
                            positiveButtonResId = R.string.general_yes,
                            screenName = Screen.UpdateSpaceExitConfirmationScreen
                        ).show(childFragmentManager, null)
                    }

                    it == ShowUpdateFailedEffect -> {
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            requestKey = "REQUEST_KEY_BT_CONNECTION_FAILED",
                            titleResId = R.string.update_space_ble_connection_failed_title,
                            animationRes = R.raw.animation_bluetooth_failed,
                            messageResId = R.string.update_space_ble_connection_failed_message,
                            negativeButtonResId = R.string.update_space_use_voice_token,
                            positiveButtonResId = R.string.general_try_again,
                            screenName = Screen.UpdateSpaceFailedFindingOverBTScreen
                        ).show(childFragmentManager, null)
                    }

                    // Built from raw arguments so that it can be marked not cancelable, which
                    // forces the user to pick retry or cancel.
                    it == ShowUpdateCheckFailedEffect -> {
                        val builder = AlertDialogFragment.AlertArgsBuilder(
                            requireContext(),
                            "REQUEST_KEY_UPDATE_CHECK_FAILED"
                        )
                        builder.setTitleResId(R.string.update_space_check_failed_title)
                        builder.setMessageResId(R.string.update_space_check_failed_message)
                        builder.args.putInt("ARGS_ANIMATION_RES", R.raw.animation_bluetooth_failed)
                        builder.args.putInt("ARGS_POSITIVE_BTN_RES_ID", R.string.general_try_again)
                        builder.args.putInt("ARGS_NEGATIVE_BTN_RES_ID", R.string.general_cancel)
                        builder.args.putBoolean("ARGS_IS_CANCELABLE", false)
                        val dialog = AlertDialogFragment()
                        dialog.arguments = builder.args
                        dialog.show(childFragmentManager, null)
                    }

                    it == ShowProgressEffect -> {
                        // Returns null when no default notification sound is set; in that case no
                        // sound plays.
                        val soundUri = RingtoneManager.getActualDefaultRingtoneUri(
                            context,
                            RingtoneManager.TYPE_NOTIFICATION
                        )
                        if (soundUri != null) {
                            // MediaPlayer.create returns null when the sound cannot be prepared,
                            // and the safe call then skips start.
                            MediaPlayer.create(context, soundUri)?.start()
                        }
                    }

                    it is PlayToken -> {
                        tracking.trackScreen(Screen.UpdateSpacePlayMaintenanceTokenScreen)
                        // The token arrives as a base64 string and is handed to the player, which
                        // calls onPlaybackStopped when it ends.
                        tokenPlayer.prepareFromBase64(it.token)
                        vibrate(
                            requireContext(),
                            longArrayOf(0, 50, 1000),
                            intArrayOf(0, 50, 0)
                        )
                    }

                    it is TokenLoadingFailed -> {
                        AlertDialogFragment.newInstance(
                            requireContext(),
                            requestKey = "REQUEST_KEY_LOADING_TOKEN_FAILED",
                            titleResId = R.string.deliver_error_failed_load_token,
                            messageString = it.errorResult.getErrorMessage(requireContext()),
                            negativeButtonResId = R.string.general_cancel,
                            positiveButtonResId = R.string.general_try_again,
                            screenName = Screen.UpdateSpaceFailedLoadingTokenModalScreen
                        ).show(childFragmentManager, null)
                    }

                    it is ReloadEffect -> {
                        // Stops the current playback; the stop callback then sends HideEvent.
                        tokenPlayer.stopPlayback()
                    }

                    it == NavigateBackEffect -> {
                        // The callback is disabled before popping, so this back navigation is not
                        // turned into another ResumeEvent.
                        context?.let { cancelVibration(it as ViewComponentManager.FragmentContextWrapper) }
                        backCallback.isEnabled = false
                        findNavController().popBackStack()
                    }

                    // ACTION_SENDTO with a mailto: URI matches only mail apps, and a device
                    // without one lands in the empty catch.
                    it == SendEmailEffect -> try {
                        ContextCompat.startActivity(
                            requireContext(),
                            Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:")
                                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vendor.example"))
                            },
                            null
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles mailto links, so there is nothing to open.
                    }

                    it == ShowOpeningHelpBoxesEffect -> {
                        // Hides the child container before showing the sheet; the sheet's result
                        // goes to FragmentTokenCallback built on this fragment.
                        binding.fragmentContainerView.isVisible = false
                        OpenSpaceInstructionsSheet().show(childFragmentManager, null)
                        OpenSpaceInstructionsSheet.registerResultListener(
                            childFragmentManager,
                            viewLifecycleOwner,
                            FragmentTokenCallback(this@UpdateBoxFragment)
                        )
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every state emission redraws the whole screen through render.
            viewModel.stateFlow.collect { render(it) }
        }

        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        requireContext().registerReceiver(
            bluetoothReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )

        requireContext().registerReceiver(
            locationReceiver,
            IntentFilter(LocationManager.MODE_CHANGED_ACTION)
        )
    }

    /**
     * Overrides back so that it sends ResumeEvent instead of leaving; leaving happens only through
     * NavigateBackEffect.
     */
    private inner class BackPressedCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.reduce(UpdateBoxEvent.ResumeEvent)
        }
    }

    /**
     * Builds every visible part of the screen from the state alone, so calling it twice with the
     * same state gives the same views.
     */
    private fun render(state: UpdateBoxViewState) {
        // Keep the screen on while an update step is in progress
        val screen = state.currentScreen
        if (screen != UpdateBoxScreen.DESCRIPTION && screen != UpdateBoxScreen.SUCCESSFUL) {
            // FLAG_KEEP_SCREEN_ON is set on the activity window, not on this view. It stays set
            // until a render with DESCRIPTION or SUCCESSFUL, or onDestroyView, clears it.
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        binding.tvTitle.setText(R.string.update_space_title)
        // The drawables are cleared and then reset to one end icon: a cancel icon while space info
        // is open and an info icon otherwise.
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        val titleIcon =
            if (state.showSpaceInfo) R.drawable.ic_cancel_regular_24 else R.drawable.ic_info_regular_24
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, titleIcon, 0)
        binding.spaceInfoContainer.isVisible = state.showSpaceInfo

        // The box item is drawn through Epoxy only when a box is present; otherwise the stub keeps
        // its last content.
        if (state.box != null) {
            epoxyView(R.id.space_stub, SpaceModelProvider(state)).value.invalidate()
        }

        when (state.updateState) {
            // Uploading carries a percent, so it is matched by type, while the other upload states
            // are single objects.
            UploadState.Connecting,
            UploadState.StartingUpdateMode,
            UploadState.StartingBluetoothMode,
            is UploadState.Uploading,
            UploadState.ConfirmingUpdate -> binding.pulseAnimation.b()

            else -> binding.pulseAnimation.c()
        }

        // The loading indicator shows only while a token loads or the update is in progress.
        binding.loadingIndicator.isVisible = when (state.updateState) {
            UploadState.LoadingToken, UploadState.InProgress -> true
            else -> false
        }

        // The Bluetooth icon marks the connect, update-mode, upload and confirm steps,
        // StartingBluetoothMode shows the speaker icon, and every other state hides the image.
        when (state.updateState) {
            UploadState.Connecting,
            UploadState.StartingUpdateMode,
            is UploadState.Uploading,
            UploadState.ConfirmingUpdate -> {
                binding.ivCommunicationMethod.setImageResource(R.drawable.ic_bluetooth_64)
                binding.ivCommunicationMethod.isVisible = true
            }

            UploadState.StartingBluetoothMode -> {
                binding.ivCommunicationMethod.setImageResource(R.drawable.ic_speaker)
                binding.ivCommunicationMethod.isVisible = true
            }

            else -> binding.ivCommunicationMethod.isVisible = false
        }

        // The indicator frame is hidden only when idle or failed.
        binding.flIndicator.isVisible = when (state.updateState) {
            UploadState.Idle, UploadState.Failed -> false
            else -> true
        }

        // Maps each upload state to a label; for Uploading(42) the ":percent[Number]" placeholder
        // is replaced with "42" ignoring case, and states with no label give null, which hides the
        // text view.
        val stateName = when (val uploadState = state.updateState) {
            UploadState.Connecting -> getString(R.string.deliver_state_connecting)
            UploadState.LoadingToken -> getString(R.string.deliver_state_loading_token)
            UploadState.StartingUpdateMode -> getString(R.string.update_space_state_starting_update_mode)
            is UploadState.Uploading -> resources.getString(R.string.update_space_state_uploading).replace(
                ":percent[Number]",
                uploadState.percent.toString(),
                true
            )

            UploadState.InProgress -> getString(R.string.update_space_state_progress)
            UploadState.Failed -> getString(R.string.update_space_state_update_error)
            UploadState.StartingBluetoothMode -> getString(R.string.update_space_state_starting_bt_mode)
            UploadState.ConfirmingUpdate -> getString(R.string.update_space_state_confirming_update)
            else -> null
        }
        binding.tvStateName.isVisible = stateName != null
        binding.tvStateName.text = stateName

        // Shows the name of the first firmware type, or no text when the list is empty, and only
        // in the update-related states listed below.
        binding.tvFwTypeName.text = state.fwTypes.firstOrNull()?.name
        binding.tvFwTypeName.isVisible = when (state.updateState) {
            UploadState.StartingUpdateMode,
            is UploadState.Uploading,
            UploadState.InProgress,
            UploadState.Failed,
            UploadState.ConfirmingUpdate -> true

            else -> false
        }
    }

    /**
     * Maps a screen to its child fragment; null and unlisted screens leave the container as it is.
     */
    private fun onScreenChanged(screen: UpdateBoxScreen?) {
        when (screen) {
            UpdateBoxScreen.DESCRIPTION -> {
                showScreen(screen, UpdateDescriptionFragment())
                binding.fragmentContainerView.isVisible = true
            }

            UpdateBoxScreen.GRANT_BLUETOOTH_PERMISSIONS -> {
                showScreen(screen, UpdatePreparationFragment())
                binding.fragmentContainerView.isVisible = true
            }

            // This screen has no child fragment
            UpdateBoxScreen.UPDATE -> {
                // Pops every child back stack entry inclusively, so no child screen remains over
                // the update view.
                childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                binding.fragmentContainerView.isVisible = false
            }

            UpdateBoxScreen.SUCCESSFUL -> {
                showScreen(screen, UpdateSuccessfulFragment())
                binding.fragmentContainerView.isVisible = true
            }

            else -> {}
        }
    }

    /**
     * Pops back to an existing entry named target.name if one is on the stack (flag 0 keeps that
     * entry), else looks for a fragment tagged with that name, and adds a new one only if both
     * fail. For example, after DESCRIPTION then GRANT_BLUETOOTH_PERMISSIONS, asking for
     * DESCRIPTION pops the permissions entry rather than stacking a second description.
     */
    private fun showScreen(
        target: UpdateBoxScreen,
        layout: BaseToolbarFragment
    ) {
        if (
            !(childFragmentManager.popBackStackImmediate(target.name, 0) ||
                childFragmentManager.findFragmentByTag(target.name) != null)
        ) {
            childFragmentManager.commit {
                // Reordering lets the fragment manager optimise the replace together with the back
                // stack change.
                setReorderingAllowed(true)
                setCustomAnimations(
                    R.anim.nav_default_enter_anim,
                    R.anim.nav_default_exit_anim,
                    R.anim.nav_default_pop_enter_anim,
                    R.anim.nav_default_pop_exit_anim
                )
                // The fragment passed in is used only on this path; if an existing entry was found
                // it is discarded unattached.
                replace(R.id.fragment_container_view, layout)
                addToBackStack(target.name)
            }
        }
        // The container is made visible on every path, including the one where no transaction was
        // committed.
        binding.fragmentContainerView.isVisible = true
    }
}
