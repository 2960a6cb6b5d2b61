/*
 * Holds the state of one delivery's details screen and turns its actions into coroutines. Startup
 * fetches the details. Each non-null baseDelivery then restarts a permissions collection that
 * resolves the parcel actions and, for a pending reopen, starts a countdown. Repository updates
 * for this delivery either emit ResetPhoneStateReducer or resubmit ParcelChatAction, which reduce
 * maps back to the same details fetch, so outside changes reload the screen.
 */
package me.direct4.business.parcel.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import parcel.action.ParcelAction
import parcel.action.resolve
import app.parcel.ui.AcceptParcelAction
import app.parcel.ui.LaunchDetailsFetch
import app.parcel.ui.loadActivityLog
import app.parcel.ui.ParcelDetailsAction
import app.parcel.ui.ParcelDetailsViewState
import app.parcel.ui.ParcelLocationDirectionCoroutine
import app.parcel.ui.ParcelOnActionCoroutine
import app.parcel.ui.ParcelReservationTimeCoroutine
import app.parcel.ui.reassignDelivery
import app.parcel.ui.reopenCountdownCoroutine
import app.parcel.ui.ReopenTimeUpdater
import app.parcel.ui.ResetPhoneStateReducer
import app.parcel.ui.showPhoneCallCollector
import app.parcel.ui.StartParcelAction
import com.google.i18n.phonenumbers.PhoneNumberUtil as BaseMessage
import app.hilt.base2.BaseReduxViewModel
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import app.repository.UpdateType
import app.parcel.ui.ParcelDetailsEffect
import app.parcel.ui.NavigateToParcelMoreAction
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Construction throws if the saved state lacks deliveryId or the local settings hold no
 * userMsisdn, because both are read with !!; a missing baseDeliveryDto only makes baseDelivery
 * start as null.
 */
class ParcelDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val deliveriesRepository: DeliveriesRepository,
    val phoneNumberInstance: BaseMessage,
    val userCompaniesRepository: UserCompaniesRepository,
    userRepository: UserRepository
) : BaseReduxViewModel<ParcelDetailsViewState, ParcelDetailsAction, ParcelDetailsEffect>(
    initialState = ParcelDetailsViewState(
        deliveryId = savedStateHandle["deliveryId"]!!,
        baseDelivery = savedStateHandle["baseDeliveryDto"],
        null,
        null,
        true,
        false,
        null,
        null,
        userMsisdn = userRepository.localSettings.userMsisdn()!!,
        null
    )
) {
    init {
        // Starts the first details fetch against the initial state; ParcelChatAction and
        // ParcelReportAction repeat this same fetch later.
        withState(viewModelScope, LaunchDetailsFetch(this))

        viewModelScope.launch {
            // Whenever a new non-null delivery arrives, collectLatest cancels the permissions
            // collection for the previous one, so only the latest delivery is resolved.
            select(ParcelDetailsViewState::baseDelivery).filterNotNull().collectLatest {
                // Each permission emission becomes a new state through the copy at the end of this
                // block; resolve may return null, which leaves parcelActions null.
                collectAndSetState(userCompaniesRepository.getPermissionsFlow()) { permissionAuthority ->
                    val parcelActions = permissionAuthority.resolve(
                        it
                    )
                    if (
                        parcelActions?.primary == ParcelAction.REOPEN
                    ) {
                        val endTime = stateFlow.value.baseDelivery?.reopenTimeExpiration
                        if (endTime != null) {
                            val duration =
                                Duration.between(OffsetDateTime.now(), endTime)
                            // Duration.seconds truncates toward negative infinity, so only an
                            // expiry at least one whole second ahead starts a countdown: 90 s
                            // ahead gives 90, 500 ms ahead gives 0, and a past expiry gives a
                            // negative value.
                            if (duration.seconds > 0) {
                                withState(
                                    viewModelScope,
                                    ReopenTimeUpdater(this@ParcelDetailsViewModel, endTime)
                                )
                                // The countdown is launched separately so it does not hold up the
                                // state that this block returns.
                                viewModelScope.launch {
                                    reopenCountdownCoroutine(duration, this@ParcelDetailsViewModel)
                                }
                            }
                        }
                    }

                    copy(
                        permissionAuthority = permissionAuthority,
                        parcelActions = parcelActions
                    )
                }
            }
        }

        viewModelScope.launch {
            deliveriesRepository.actionFlow.filter {
                // Updates with no deliveryId apply to this screen, while those naming another
                // delivery are dropped.
                it.deliveryId == null || it.deliveryId == stateFlow.value.deliveryId
            }.collectLatest {
                // A removed delivery sends ResetPhoneStateReducer; any other update is handled as ParcelChatAction.
                if (it.updateType == UpdateType.REMOVED_DELIVERY)
                    // Because of collectLatest, a new matching update cancels the handling of the
                    // previous one if that handling is still suspended here.
                    eventChannel.emit(ResetPhoneStateReducer)
                else
                    submitAction(ParcelDetailsAction.ParcelChatAction)
            }
        }
    }

    /**
     * A primary or secondary button was pressed: the screen routes the action for the loaded
     * delivery.
     */
    fun onParcelActionSelected(action: ParcelAction) {
        // Before a delivery is loaded, the press is ignored and no navigation event is sent.
        val delivery = stateFlow.value.baseDelivery ?: return
        viewModelScope.launch { eventChannel.send(NavigateToParcelMoreAction(action, delivery)) }
    }

    /**
     * Every branch hands its work to viewModelScope or withState, so reduce returns without
     * waiting for a result.
     */
    override fun reduce(action: ParcelDetailsAction) {
        when (action) {
            ParcelDetailsAction.ParcelRefreshAction -> {
                viewModelScope.launch { with(ParcelLocationDirectionCoroutine(this@ParcelDetailsViewModel)) { run() } }
            }
            // Chat and report both rerun the startup fetch, and this is how matching repository
            // updates reload the details.
            ParcelDetailsAction.ParcelChatAction,
            ParcelDetailsAction.ParcelReportAction -> withState(
                viewModelScope,
                LaunchDetailsFetch(this)
            )
            ParcelDetailsAction.ParcelSupportAction -> {
                viewModelScope.launch {
                    StartParcelAction(this@ParcelDetailsViewModel)()
                }
            }
            ParcelDetailsAction.ParcelShareAction -> viewModelScope.launch { with(ParcelOnActionCoroutine(this@ParcelDetailsViewModel)) { run() } }

            ParcelDetailsAction.ParcelHelpAction -> viewModelScope.launch { reassignDelivery() }
            ParcelDetailsAction.ParcelCallAction -> viewModelScope.launch { showPhoneCallCollector(this@ParcelDetailsViewModel) }
            ParcelDetailsAction.ParcelCancelAction -> viewModelScope.launch { AcceptParcelAction(this@ParcelDetailsViewModel)() }
            ParcelDetailsAction.ParcelRescheduleAction -> viewModelScope.launch { ParcelReservationTimeCoroutine(this@ParcelDetailsViewModel).run() }
            ParcelDetailsAction.ParcelBackAction -> viewModelScope.launch { loadActivityLog() }
        }
    }
}
