package me.direct4.business.parcel.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import parcelaction.ParcelAction
import parcel.action.ParcelActionsResolver
import app.parcel.ui.AcceptParcelAction
import app.parcel.ui.LaunchDetailsFetch
import app.parcel.ui.LoadActivityLogCoroutine
import app.parcel.ui.ParcelDetailsAction
import app.parcel.ui.ParcelDetailsViewState
import app.parcel.ui.ParcelLocationDirectionCoroutine
import app.parcel.ui.ParcelOnActionCoroutine
import app.parcel.ui.ParcelReservationTimeCoroutine
import app.parcel.ui.ReassignDeliveryCoroutine
import app.parcel.ui.ReopenCountdownCoroutine
import app.parcel.ui.ReopenTimeUpdater
import app.parcel.ui.ResetPhoneStateReducer
import app.parcel.ui.ShowPhoneCallCollector
import app.parcel.ui.StartParcelAction
import phone.BaseMessage
import app.hilt.base2.BaseReduxViewModel
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import java.time.Duration
import java.time.OffsetDateTime

/**
 * Construction throws NullPointerException if the saved state has no "deliveryId" or no user
 * MSISDN is stored; baseDelivery may be null.
 */
class ParcelDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val deliveriesRepository: DeliveriesRepository,
    val phoneNumberInstance: BaseMessage,
    val userCompaniesRepository: UserCompaniesRepository,
    userRepository: UserRepository
) : BaseReduxViewModel<ParcelDetailsViewState, ParcelDetailsAction>(
    initialState = ParcelDetailsViewState(
        deliveryId = savedStateHandle["deliveryId"]!!,
        baseDelivery = savedStateHandle["baseDeliveryDto"],
        null,
        null,
        true,
        false,
        null,
        null,
        currentUserEmail = userRepository.localSettings.getUserMsisdn()!!,
        null
    )
) {
    init {
        // The details fetch starts as soon as the ViewModel is built.
        launchViewStateCoroutine(viewModelScope, LaunchDetailsFetch(this))

        viewModelScope.launch {
            // Null deliveries are skipped; a new delivery cancels the permission collection
            // started for the previous one.
            select(ParcelDetailsViewState::baseDelivery).filterNotNull().collectLatest {
                collectAndSetState(userCompaniesRepository.getPermissionsFlow()) { permissionAuthority ->
                    val parcelActions = ParcelActionsResolver.resolve(
                        permissionAuthority,
                        it
                    )
                    // This runs on every permissions emission, so each emission with a REOPEN
                    // primary action and a future expiry starts another updater and countdown.
                    if (
                        parcelActions?.primary == ParcelAction.REOPEN
                    ) {
                        val endTime = stateFlow.value.baseDelivery?.reopenTimeExpiration
                        if (endTime != null) {
                            val duration =
                                Duration.between(OffsetDateTime.now(), endTime)
                            // Only a future expiry starts the countdown: 90 s ahead gives 90
                            // seconds. An expiry now or in the past is never counted down, and
                            // seconds truncates, so 0.5 s ahead also gives 0.
                            if (duration.seconds > 0) {
                                launchViewStateCoroutine(
                                    viewModelScope,
                                    ReopenTimeUpdater(this@ParcelDetailsViewModel, endTime)
                                )
                                viewModelScope.launch {
                                    ReopenCountdownCoroutine(duration)
                                }
                            }
                        }
                    }

                    // Permissions and actions are stored on every emission, whether or not a
                    // countdown started.
                    copy(
                        permissionAuthority = permissionAuthority,
                        actions = parcelActions
                    )
                }
            }
        }

        viewModelScope.launch {
            deliveriesRepository.actionFlow.filter {
                // Actions with no deliveryId apply to every delivery; all others must match this
                // screen's deliveryId.
                it.deliveryId == null || it.deliveryId == stateFlow.value.deliveryId
            }.collectLatest {
                // Update type 2 resets the phone state; any other update is handled as ParcelChatAction.
                if (it.updateType == 2)
                    viewReducer.emit(ResetPhoneStateReducer)
                else
                    pushAction(ParcelDetailsAction.ParcelChatAction)
            }
        }
    }

    override fun reduce(action: ParcelDetailsAction) {
        when (action) {
            ParcelDetailsAction.ParcelRefreshAction -> {
                viewModelScope.launch { ParcelLocationDirectionCoroutine() }
            }
            // Chat and report actions both rerun the same details fetch as init.
            ParcelDetailsAction.ParcelChatAction,
            ParcelDetailsAction.ParcelReportAction -> launchViewStateCoroutine(
                viewModelScope,
                LaunchDetailsFetch(this)
            )
            ParcelDetailsAction.ParcelSupportAction -> {
                viewModelScope.launch {
                    StartParcelAction()
                }
            }
            ParcelDetailsAction.ParcelShareAction -> viewModelScope.launch { ParcelOnActionCoroutine() }

            ParcelDetailsAction.ParcelHelpAction -> viewModelScope.launch { ReassignDeliveryCoroutine() }
            ParcelDetailsAction.ParcelCallAction -> viewModelScope.launch { ShowPhoneCallCollector() }
            ParcelDetailsAction.ParcelCancelAction -> viewModelScope.launch { AcceptParcelAction() }
            ParcelDetailsAction.ParcelRescheduleAction -> viewModelScope.launch { ParcelReservationTimeCoroutine() }
            ParcelDetailsAction.ParcelBackAction -> viewModelScope.launch { LoadActivityLogCoroutine() }
        }
    }
}
