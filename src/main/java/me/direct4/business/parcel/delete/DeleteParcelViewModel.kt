/*
 * Holds the delete-confirmation state and starts the delete work. The initial state takes the
 * parcels array from the saved-state arguments and the id of the currently selected company. Both
 * values are read with !!, so creating the view model throws if either is missing. The confirm and
 * retry actions both call deleteParcelCoroutine.
 */
package me.direct4.business.parcel.delete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import app.parcel.delete.DeleteParcelAction
import app.parcel.delete.DeleteAction
import app.parcel.delete.DeleteParcelViewState
import app.parcel.delete.deleteParcelCoroutine
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.direct4.data.main.model.response.BaseDeliveryDto

@HiltViewModel
class DeleteParcelViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  val deliveriesRepository: DeliveriesRepository,
  userCompaniesRepository: UserCompaniesRepository,
) : BaseReduxViewModel<DeleteParcelViewState, DeleteParcelAction, DeleteAction>(
  initialState = DeleteParcelViewState(
    parcels = savedStateHandle
      .get<Array<BaseDeliveryDto>>("parcels")!!
      .toList(),
    companyId = userCompaniesRepository.getSelectedCompanyFlow().value!!.id,
    processingRequest = false,
  ),
) {

  override fun reduce(action: DeleteParcelAction) {
    when (action) {
      // TryAgain runs the same request as DeleteRequested. The call takes no arguments, and the
      // parcels and companyId it needs are already in the view state.
      DeleteParcelAction.DeleteRequested,
      DeleteParcelAction.TryAgain,
        -> {
        deleteParcelCoroutine()
      }
    }
  }
}
