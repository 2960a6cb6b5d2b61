package me.direct4.business.parcel.delete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.parcel.delete.DeleteParcelAction
import app.parcel.delete.DeleteParcelEvent
import app.parcel.delete.DeleteParcelViewState
import app.parcel.delete.ParcelsDeleted
import app.parcel.delete.ShowRequestError
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import data.delivery.DeliveryItem
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The "parcels" argument and a selected company must both exist when the sheet opens, or
 * construction throws. The company id is read once, so later company switches do not affect this
 * request.
 */
@HiltViewModel
internal class DeleteParcelViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  private val deliveriesRepository: DeliveriesRepository,
  userCompaniesRepository: UserCompaniesRepository,
) : BaseReduxViewModel<DeleteParcelViewState, DeleteParcelEvent, DeleteParcelAction>(
  initialState = DeleteParcelViewState(
    parcels = savedStateHandle
      .get<Array<DeliveryItem>>("parcels")!!
      .toList(),
    userCompanyId = userCompaniesRepository.getSelectedCompanyFlow().value!!.id,
    processingRequest = false,
  ),
) {

  override fun reduce(action: DeleteParcelAction) {
    when (action) {
      // Retry sends the same request as the first attempt: the stored parcels for the stored
      // company.
      DeleteParcelAction.DeleteRequested,
      DeleteParcelAction.TryAgain,
        -> viewModelScope.launch {
        // Success tells the sheet to dismiss. Failure passes the error along, so the sheet can
        // offer to try again.
        deliveriesRepository
          .deleteParcels(
            userCompanyId = currentState.userCompanyId,
            parcels = currentState.parcels,
          )
          .onRight { sendEvent(ParcelsDeleted) }
          .onLeft { error -> sendEvent(ShowRequestError(error)) }
      }
    }
  }
}
