/*
 * A view model holds the accept-parcel screen state and turns submitted actions into assignment
 * requests. Its initial state comes from the saved-state parcels argument and the currently
 * selected company, with no request in progress.
 */
package me.direct4.business.parcel.assign.accept

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.hilt.base2.BaseReduxViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.repository.DeliveriesRepository
import app.repository.UserCompaniesRepository
import app.repository.UserRepository
import assign.accept.state.AcceptParcelEffect
import assign.accept.state.AcceptParcelEvent
import assign.accept.state.AcceptParcelViewState
import assign.accept.state.assignDelivery
import me.direct4.data.main.model.response.BaseDeliveryDto

@HiltViewModel
class AcceptParcelViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  val deliveriesRepository: DeliveriesRepository,
  userCompaniesRepository: UserCompaniesRepository,
  val userRepository: UserRepository
) : BaseReduxViewModel<AcceptParcelViewState, AcceptParcelEffect, AcceptParcelEvent>(
  initialState = AcceptParcelViewState(
    parcels = savedStateHandle.get<Array<*>>("parcels")!!.map { it as BaseDeliveryDto },
    companyId = userCompaniesRepository.selectedCompanyFlow.value!!.id,
    processingRequest = false
  )
) {

  override fun reduce(action: AcceptParcelEffect) {
    when (action) {
      // Processing and Done each start a new assignDelivery in viewModelScope, which is
      // cancelled when the view model is cleared. Other actions are ignored.
      AcceptParcelEffect.Processing, AcceptParcelEffect.Done -> viewModelScope.launch { assignDelivery() }
      else -> {}
    }
  }
}
