/*
 * A view model for a two-step parcel-creation flow. It builds its first state from saved
 * navigation arguments, the selected company and a stored phone region code, and keeps it in the
 * base class's stateFlow. A parcel action is either applied as a state update through
 * launchSetState or handed to a coroutine handler that receives this view model. Init keeps
 * currentScreen in line with stepNum and watches trackingNumberFlow so that a stable, valid
 * tracking number triggers prefillParcelData.
 */
package me.direct4.business.parcel.create.obvaZa

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.local.LocalSettings
import app.data.local.LastPhoneNumRegionCodeLoader
import app.hilt.base2.BaseReduxViewModel
import app.model.validate
import app.repository.DeliveriesRepository
import app.repository.ScanRepository
import app.repository.UserCompaniesRepository
import app.ui.options.ScreenName
import obvaZa.stepOne.ObvaZaStepOneState
import obvaZa.stepOne.ObvaZaStepTwoState
import obvaZa.stepOne.ObvaZaViewState
import obvaZa.stepOne.ParcelAction
import obvaZa.stepOne.PublishCreatedParcel
import obvaZa.stepOne.SetCompanyMemberStateUpdate
import obvaZa.stepOne.SetParcelFieldError
import obvaZa.stepOne.SetRecipientStateUpdate
import obvaZa.stepOne.SetRecipientTypeStateUpdate
import obvaZa.stepOne.SetSenderStateUpdate
import obvaZa.stepOne.SetStateHandler
import obvaZa.stepOne.UpdateLoadingState
import obvaZa.stepOne.UpdateTrackingInfo
import obvaZa.stepOne.createDeliveryFlow
import obvaZa.stepOne.onActionFlow
import obvaZa.stepOne.OnActionTenCoroutine
import obvaZa.stepOne.OnActionTwoCoroutine
import obvaZa.stepOne.OnActionSevenCoroutine
import obvaZa.stepOne.OnActionEightCoroutine
import obvaZa.stepOne.OnActionFifteenCoroutine
import obvaZa.stepOne.OnActionNineCoroutine
import obvaZa.stepOne.ObvaZaAction
import obvaZa.stepOne.prefillParcelData
import me.direct4.data.main.model.response.ParcelInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * initialState is called from the superclass constructor argument, so it lives in the companion
 * and can only use constructor parameters, not instance members.
 */
class ObvaZaViewModel(
    savedStateHandle: SavedStateHandle,
    val deliveriesRepository: DeliveriesRepository,
    userCompaniesRepository: UserCompaniesRepository,
    val scanRepository: ScanRepository,
    val localSettings: LocalSettings,
    val phoneNumberUtil: PhoneNumberUtil
) : BaseReduxViewModel<ObvaZaViewState, ParcelAction, ObvaZaAction>(
    initialState(savedStateHandle, userCompaniesRepository, localSettings)
) {
    /**
     * Seeded with the initial deliveryContent, so a tracking number passed in the saved arguments
     * also goes through the debounce and validation path below.
     */
    val trackingNumberFlow = MutableStateFlow(stateFlow.value.stepOne.deliveryContent)

    init {
        viewModelScope.launch {
            // Maps stepNum 1 to the step-one screen and any other value to step two, so stepNum 2
            // gives ObvaZaStepTwoScreen.
            selectSubscribe(ObvaZaViewState::stepNum).collectAndSetState {
                if (stepNum == 1) copy(currentScreen = ScreenName.ObvaZaStepOneScreen) else copy(
                    currentScreen = ScreenName.ObvaZaStepTwoScreen
                )
            }
        }
        // Prefills the parcel once the tracking number is stable and passes validation
        viewModelScope.launch {
            // Typing "AB" then "ABC" within 500 ms emits only "ABC". Each value is then checked
            // against the inputValidationModel read from the current state, and it passes only
            // when validate returns 0.
            trackingNumberFlow.asStateFlow()
                .debounce(timeoutMillis = 500)
                .distinctUntilChanged()
                .filter { stateFlow.value.stepOne.inputValidationModel.validate(it) == 0 }
                .collectLatest {
                    // The prefill runs inside collectLatest, so a newer tracking number cancels a
                    // prefill that is already running.
                    prefillParcelData(it)
                }
        }
    }

    /**
     * Every branch launches on viewModelScope, so the work runs after reduce returns and is
     * cancelled when the view model is cleared.
     */
    override fun reduce(action: ParcelAction) {
        when (action) {
            ParcelAction.BoxSizeClicked -> viewModelScope.launch {
                OnActionNineCoroutine(this@ObvaZaViewModel)(this)
            }
            is ParcelAction.ExitAction -> viewModelScope.launch {
                OnActionTwoCoroutine(this@ObvaZaViewModel, action)(this)
            }
            is ParcelAction.DropOffChangedAction -> launchSetState(viewModelScope, UpdateLoadingState(action))
            is ParcelAction.DeliveryContentChangedAction -> launchSetState(viewModelScope, PublishCreatedParcel(this, action))
            is ParcelAction.ParcelSenderChangedAction -> launchSetState(viewModelScope, SetParcelFieldError(action))
            is ParcelAction.RecipientMsisdnChangedAction -> launchSetState(viewModelScope, UpdateTrackingInfo(action))
            ParcelAction.ContinueClicked -> launchSetState(viewModelScope, SetStateHandler(this))
            ParcelAction.SiteClicked -> viewModelScope.launch { OnActionSevenCoroutine(this@ObvaZaViewModel)(this) }
            ParcelAction.BackPressed -> viewModelScope.launch { onActionFlow(this, this@ObvaZaViewModel) }
            // This handler is invoked with no scope argument, unlike the other coroutine handlers.
            ParcelAction.ScanClicked -> viewModelScope.launch { OnActionFifteenCoroutine(this@ObvaZaViewModel)() }
            ParcelAction.AssignMemberClicked -> viewModelScope.launch { OnActionTenCoroutine(this@ObvaZaViewModel)(this) }
            ParcelAction.CreateDelivery, ParcelAction.RetryClicked -> {
                // CreateDelivery and RetryClicked share this path. The creatingInProgress flag is
                // read when the action is dispatched, and no creation is launched while it is
                // true.
                if (!stateFlow.value.stepTwo.creatingInProgress) {
                    viewModelScope.launch {
                        createDeliveryFlow(this, this@ObvaZaViewModel)
                    }
                }
            }
            is ParcelAction.SelectedSiteAction -> launchSetState(viewModelScope, SetRecipientStateUpdate(action))
            is ParcelAction.SelectedBoxModelAction -> launchSetState(viewModelScope, SetSenderStateUpdate(action))
            is ParcelAction.SelectedBoxSizeAction -> launchSetState(viewModelScope, SetRecipientTypeStateUpdate(action))
            is ParcelAction.MemberChangedAction -> launchSetState(viewModelScope, SetCompanyMemberStateUpdate(action))
            ParcelAction.BoxModelClicked -> viewModelScope.launch { OnActionEightCoroutine(this@ObvaZaViewModel)(this) }
        }
    }

    companion object {
        private fun initialState(
            savedStateHandle: SavedStateHandle,
            userCompaniesRepository: UserCompaniesRepository,
            localSettings: LocalSettings
        ): ObvaZaViewState {
            // The !! throws if no company is selected, so building this view model requires a
            // selected company. Every company field below repeats the same lookup.
            val companyId = userCompaniesRepository.getSelectedCompanyFlow().value!!.id
            val userCompanyManageMembers = userCompaniesRepository.getPermissionsFlow().value.canManageMembers()
            // A missing "trackingNumber" argument becomes an empty string, which is then the
            // starting value of trackingNumberFlow.
            val trackingNumber = savedStateHandle.get<String>("trackingNumber") ?: ""
            val companyType = userCompaniesRepository.getSelectedCompanyFlow().value!!.companyType
            // runBlocking holds the constructing thread until the region code has loaded.
            val phoneRegionCode = runBlocking {
                localSettings.LastPhoneNumRegionCodeLoader()
            }
            // If parcelInfo or its sender is null, the sender name is "". The recipient phone
            // works the same way.
            val senderName = savedStateHandle.get<ParcelInfo>("parcelInfo")?.sender?.name ?: ""
            val recipientMsisdn = savedStateHandle.get<ParcelInfo>("parcelInfo")?.receiver?.phone
                ?: ""
            val inputValidationModel = userCompaniesRepository.getSelectedCompanyFlow().value!!.inputValidationModel
            val parcelDataProviderEnabled = userCompaniesRepository.getSelectedCompanyFlow().value!!.parcelDataProviderEnabled
            // dropOff, isRecipientMsisdnValid and loadingParcelInfo all start false, even when a
            // recipient phone was prefilled from parcelInfo.
            val stepOne = ObvaZaStepOneState(
                dropOff = false,
                deliveryContent = trackingNumber,
                parcelSender = senderName,
                recipientMsisdn = recipientMsisdn,
                phoneNumRegionCode = phoneRegionCode,
                isRecipientMsisdnValid = false,
                companyType = companyType,
                inputValidationModel = inputValidationModel,
                parcelDataProviderEnabled = parcelDataProviderEnabled,
                loadingParcelInfo = false
            )
            // stepNum 1 and ObvaZaStepOneScreen match the mapping in init, so the first emission
            // of the stepNum collector leaves the screen unchanged.
            val initState = ObvaZaViewState(
                stepNum = 1,
                companyId = companyId,
                stepOne = stepOne,
                stepTwo = ObvaZaStepTwoState(),
                currentScreen = ScreenName.ObvaZaStepOneScreen,
                userCompanyManageMembers = userCompanyManageMembers
            )
            return initState
        }
    }
}
