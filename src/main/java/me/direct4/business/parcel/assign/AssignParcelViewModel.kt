/*
 * Holds the assign screen's state, which is built once from the saved-state arguments, and turns
 * each AssignAction into a state change or a launched effect. A courier change is applied directly
 * through setState. The other actions each launch a coroutine in viewModelScope that calls a
 * helper function with this view model as its argument. The initial state fixes the deliveries
 * list and the assignType, and the assignType never changes after that.
 */
package me.direct4.business.parcel.assign

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import data.company.UserCompany
import dagger.hilt.android.lifecycle.HiltViewModel
import app.model.DeliveryState
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.BaseDeliveryDto
import app.delivery.event.AssignAction
import app.delivery.event.DeliveryEvent as AssignEffect
import app.delivery.event.AssignParcelViewState
import app.delivery.event.CourierDto
import app.delivery.event.SetCourierState
import app.delivery.event.assignCourierEffect
import app.delivery.event.notifyAssignEffect
import app.delivery.event.submitCourierChangeEffect
import app.hilt.base2.BaseReduxViewModel
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import javax.inject.Inject

@HiltViewModel
class AssignParcelViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val deliveriesRepository: DeliveriesRepository,
    userCompaniesRepository: UserCompaniesRepository
) : BaseReduxViewModel<AssignParcelViewState, AssignAction, AssignEffect>(createInitialState(savedStateHandle)) {
    /**
     * Read once at construction. The !! throws if the selected-company flow holds null at that
     * moment.
     */
    val company: UserCompany = userCompaniesRepository.getSelectedCompanyFlow().value!!

    override fun reduce(action: AssignAction) {
        when (action) {
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            AssignAction.ClickCourier -> viewModelScope.launch { assignCourierEffect(this@AssignParcelViewModel) }
            is AssignAction.ChangedCourier -> setState(viewModelScope, SetCourierState(action))
            AssignAction.ClickSeeAll -> viewModelScope.launch { notifyAssignEffect(this@AssignParcelViewModel) }
            // Retry repeats Continue with the current state, so a courier changed after an error
            // is used on the retry.
            // The Continue button is disabled only while the request runs; success sends Empty,
            // which makes the fragment close the screen.
            AssignAction.ClickContinue, AssignAction.ClickRetry -> viewModelScope.launch {
                submitCourierChangeEffect(this@AssignParcelViewModel)
            }
        }
    }

    companion object {
        private fun createInitialState(savedStateHandle: SavedStateHandle): AssignParcelViewState {
            // The !! throws if the "baseDeliveries" argument was not supplied.
            val baseDeliveries = savedStateHandle.get<Array<Any>>("baseDeliveries")!!
            // The array is stored untyped; its elements are cast when read.
            val baseDeliveriesList = baseDeliveries.toList() as List<BaseDeliveryDto>

            // The fragment calls first() on this list, so an empty list has to be rejected here.
            require(baseDeliveriesList.isNotEmpty()) { "Empty list of deliveries." }

            // Only the first delivery is examined. Its courier is prefilled only when it is
            // already assigned, otherwise the courier is null and shown as anyone.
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
                    // The order of these checks matters. Any list of 2 or more is ASSIGN_PARCEL,
                    // whatever the first delivery's status. A single delivery that is
                    // WAITING_FOR_CUSTOMER becomes ARRANGE_PICKUP even if it is assigned. A single
                    // assigned delivery in any other status becomes REASSIGN_PARCEL.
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
