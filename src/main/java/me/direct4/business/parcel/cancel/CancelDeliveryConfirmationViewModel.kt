/*
 * View model for the cancel-confirmation sheet. Its initial state is built from the saved-state
 * arguments and the currently selected company. reduce starts a CancelDeliveryCoroutine in
 * viewModelScope for both the confirm and the retry actions.
 */
package me.direct4.business.parcel.cancel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.cancelconfirm.CancelDeliveryConfirmationViewState
import app.cancelconfirm.CancelDeliveryCoroutine
import app.cancelconfirm.CancelEvent
import app.cancelconfirm.CancelOutcome
import parcel.deliver.state.DeliverFailedReason
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.BaseDeliveryDto
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository

/**
 * Construction throws a NullPointerException when either saved-state argument is missing or no
 * company is selected, because of the non-null assertions.
 */
class CancelDeliveryConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    val deliveriesRepository: DeliveriesRepository,
    userCompaniesRepository: UserCompaniesRepository,
    val context: Context
) : BaseReduxViewModel<CancelDeliveryConfirmationViewState, CancelOutcome, CancelEvent>(
    CancelDeliveryConfirmationViewState(
        delivery = savedStateHandle.get<BaseDeliveryDto>("baseDeliveryDto")!!,
        deliverFailedReason = savedStateHandle.get<String>("deliverFailedReasonName")!!.let { reasonName ->
            DeliverFailedReason.values().first { it.name == reasonName }
        },
        companyId = userCompaniesRepository.getSelectedCompanyFlow().value!!.id,
        processingRequest = false
    )
) {

    override fun reduce(action: CancelOutcome) {
        when (action) {
            // Finished is what the error dialog's retry submits, so both send the same request.
            // Company, delivery and reason are read from the state at launch time.
            CancelOutcome.Pending, CancelOutcome.Finished -> viewModelScope.launch {
                CancelDeliveryCoroutine(this@CancelDeliveryConfirmationViewModel)()
            }
            else -> Unit
        }
    }
}
