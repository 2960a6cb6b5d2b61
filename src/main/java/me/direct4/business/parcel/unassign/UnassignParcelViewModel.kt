/*
 * Holds the unassign-parcel screen state and turns confirm and retry actions into a call to
 * unassignCoroutine. The initial DeliverParcelEvent is built from the baseDeliveryDto saved-state
 * argument and the selected company's id, with isLoading false. Both values use !!, so
 * construction throws if either is missing.
 */
package me.direct4.business.parcel.unassign

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.BaseDeliveryDto
import parcel.BaseMessage
import parcel.DeliverParcelEvent
import parcel.ParcelAction
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository

class UnassignParcelViewModel(
    savedStateHandle: SavedStateHandle,
    val deliveriesRepository: DeliveriesRepository,
    userCompaniesRepository: UserCompaniesRepository
) : BaseReduxViewModel<DeliverParcelEvent, ParcelAction, BaseMessage>(
    initialState = DeliverParcelEvent(
        baseDeliveryDto = savedStateHandle.get<BaseDeliveryDto>("baseDeliveryDto")!!,
        companyId = userCompaniesRepository.selectedCompanyFlow.value!!.id,
        isLoading = false
    )
) {
    override fun reduce(action: ParcelAction) {
        when (action) {
            // Refresh and Retry share one path, so a retry launches the same unassignCoroutine
            // call with this view model. A new coroutine is launched for each action received.
            ParcelAction.Refresh, ParcelAction.Retry -> {
                viewModelScope.launch {
                    unassignCoroutine(
                        this@UnassignParcelViewModel
                    )
                }
            }
            else -> Unit
        }
    }
}
