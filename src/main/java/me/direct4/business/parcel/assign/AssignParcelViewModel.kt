package me.direct4.business.parcel.assign

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import data.company.UserCompany
import dagger.hilt.android.lifecycle.HiltViewModel
import app.model.DeliveryState
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.BaseDeliveryDto
import app.delivery.event.AssignAction
import parcelassign.AssignEffect
import app.delivery.event.AssignParcelViewState
import app.delivery.event.CourierDto
import app.delivery.event.Empty
import app.delivery.event.ShowAllDeliveries
import app.delivery.event.ShowRequestError
import app.delivery.event.ShowSelectHandler
import app.hilt.base2.BaseReduxViewModel
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import javax.inject.Inject

@HiltViewModel
internal class AssignParcelViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val deliveriesRepository: DeliveriesRepository,
    userCompaniesRepository: UserCompaniesRepository
) : BaseReduxViewModel<AssignParcelViewState, AssignAction, AssignEffect>(createInitialState(savedStateHandle)) {
    /**
     * A selected company must exist when the view model is created. It is read once, so every
     * request from this screen uses that company.
     */
    private val company: UserCompany = userCompaniesRepository.getSelectedCompanyFlow().value!!

    override fun reduce(action: AssignAction) {
        when (action) {
            // Opens the handler picker with the current courier id so the sheet can preselect it;
            // the id is null when no courier is chosen.
            AssignAction.ClickCourier -> viewModelScope.launch {
                sendEffect(ShowSelectHandler(state.value.courier?.courierId))
            }
            is AssignAction.ChangedCourier -> updateState(viewModelScope) { state ->
                state.copy(
                    courier = CourierDto(
                        courierId = action.courier.id,
                        courierMSISDN = action.courier.msisdn,
                        courierDisplayName = action.courier.displayName
                    )
                )
            }
            AssignAction.ClickSeeAll -> viewModelScope.launch {
                sendEffect(ShowAllDeliveries(state.value.baseDeliveries))
            }
            // Retry repeats Continue with the current state, so a courier changed after an error
            // is used on the retry.
            AssignAction.ClickContinue, AssignAction.ClickRetry -> viewModelScope.launch {
                // The flag is raised before the call and cleared after it on both success and
                // error, so the Continue button is disabled only while the request runs.
                updateState(this) { it.copy(processingRequest = true) }
                val error = deliveriesRepository.assignCourier(
                    company,
                    state.value.baseDeliveries,
                    state.value.courier?.courierId
                )
                updateState(this) { it.copy(processingRequest = false) }
                // A null result means the assignment succeeded; Empty makes the fragment close the
                // screen.
                sendEffect(if (error == null) Empty else ShowRequestError(error))
            }
        }
    }

    companion object {
        private fun createInitialState(savedStateHandle: SavedStateHandle): AssignParcelViewState {
            // The "baseDeliveries" argument is required; creating the view model without it
            // throws.
            val baseDeliveries = savedStateHandle.get<Array<Any>>("baseDeliveries")!!
            // The array is stored untyped; its elements are cast when read.
            val baseDeliveriesList = baseDeliveries.toList() as List<BaseDeliveryDto>

            // An empty list is rejected here, so the fragment and the code below can read first()
            // without checking.
            require(baseDeliveriesList.isNotEmpty()) { "Empty list of deliveries." }

            return AssignParcelViewState(
                baseDeliveries = baseDeliveriesList,
                courier = baseDeliveriesList.first()
                    .takeIf { it.isAssignedToCourier }
                    ?.let {
                        CourierDto(
                            courierId = it.courierId,
                            courierMSISDN = it.courierMSISDN,
                            courierDisplayName = it.courierDisplayName
                        )
                    },
                assignType = when {
                    // The order of these checks matters. Two or more deliveries always give
                    // ASSIGN_PARCEL, even if the first is assigned or waiting. One delivery
                    // waiting for the customer gives ARRANGE_PICKUP before the reassign check is
                    // reached.
                    baseDeliveriesList.size > 1 -> AssignType.ASSIGN_PARCEL
                    baseDeliveriesList.first().deliveryStatusContext == DeliveryState.WAITING_FOR_CUSTOMER -> AssignType.ARRANGE_PICKUP
                    baseDeliveriesList.first().isAssignedToCourier -> AssignType.REASSIGN_PARCEL
                    else -> AssignType.ASSIGN_PARCEL
                },
                processingRequest = false
            )
        }
    }
}
