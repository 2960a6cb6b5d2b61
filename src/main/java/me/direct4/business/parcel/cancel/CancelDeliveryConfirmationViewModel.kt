package me.direct4.business.parcel.cancel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.cancelconfirm.CancelDeliveryConfirmationViewState
import app.cancelconfirm.CancelOutcome
import parcel.deliver.state.DeliverFailedReason
import kotlinx.coroutines.launch
import me.direct4.data.main.model.response.BaseDeliveryDto
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository

/**
 * Needs "baseDeliveryDto", "deliverFailedReasonName" and a selected company. A missing value
 * throws NullPointerException. A reason name that matches no DeliverFailedReason constant throws
 * NoSuchElementException.
 */
class CancelDeliveryConfirmationViewModel(
    savedStateHandle: SavedStateHandle,
    private val deliveriesRepository: DeliveriesRepository,
    userCompaniesRepository: UserCompaniesRepository,
    private val context: Context
) : BaseReduxViewModel<CancelOutcome, CancelDeliveryConfirmationViewState>(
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
            CancelOutcome.Pending, CancelOutcome.Finished -> viewModelScope.launch {
                // Company, delivery and reason are read from the state at launch time.
                val current = viewState.value
                deliveriesRepository.cancelDelivery(
                    context, current.companyId, current.delivery, current.deliverFailedReason
                )
            }
            else -> Unit
        }
    }
}
