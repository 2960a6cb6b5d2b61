package me.direct4.business.parcel.reservationtime

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import syverel.SyveRelAction
import syverel.SyveRelAction.SyveRel
import syverel.SyveRelAction.CloseAction
import syverel.SyveRelAction.ConfirmAction
import syverel.SyveRelAction.DismissAction
import syverel.SyveRelAction.RetryAction
import syverel.SyveRelEffect
import syverel.SyveRelViewState
import syverel.SetReservationTimeState
import syverel.onActionEmitCoroutine
import syverel.onActionShowDismissCoroutine
import syverel.updateReservationTimeCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.BaseDeliveryDto
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository

/**
 * This class represents the logic needed to process the reservation time of a delivery.
 * We obtain the [BaseDeliveryDto] from the [SavedStateHandle], and keep it in the view state.
 * @param savedStateHandle Holds the delivery whose reservation time is changed.
 * @param userCompaniesRepository Gathers the selected company ID.
 */
@HiltViewModel
class SyveRelViewModel
/**
 * The initial state is built at construction. Both !! throw if "baseDeliveryDto" is missing from
 * the arguments or no company is selected. newReservationTime stays null until a
 * SyveRel action arrives.
 */
@Inject constructor(
    savedStateHandle: SavedStateHandle,
    val deliveriesRepository: DeliveriesRepository,
    userCompaniesRepository: UserCompaniesRepository,
) : BaseReduxViewModel<SyveRelViewState, SyveRelAction, SyveRelEffect>(
    initialState = SyveRelViewState(
        delivery = savedStateHandle.get<BaseDeliveryDto>("baseDeliveryDto")!!,
        companyId = userCompaniesRepository.selectedCompanyFlow.value!!.id,
        newReservationTime = null,
        processingRequest = false
    )
) {

    // Only SyveRel updates state synchronously. Every other action runs in
    // viewModelScope, so pending work is cancelled when the ViewModel is cleared.
    override fun reduce(action: SyveRelAction) {
        when (action) {
            ConfirmAction -> viewModelScope.launch { onActionEmitCoroutine() }
            is SyveRel -> setState(viewModelScope, SetReservationTimeState(action))
            // RetryAction and DismissAction both run the same update request.
            RetryAction -> viewModelScope.launch { updateReservationTimeCoroutine() }
            CloseAction -> viewModelScope.launch { onActionShowDismissCoroutine() }
            DismissAction -> viewModelScope.launch { updateReservationTimeCoroutine() }
        }
    }
}
