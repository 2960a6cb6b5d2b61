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
import assign.accept.state.AcceptParcelViewState
import assign.accept.state.AssignDeliveryCoroutine

@HiltViewModel
class AcceptParcelViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  private val deliveriesRepository: DeliveriesRepository,
  userCompaniesRepository: UserCompaniesRepository,
  private val userRepository: UserRepository
) : BaseReduxViewModel<AcceptParcelEffect, AcceptParcelViewState>(
  initialState = AcceptParcelViewState(
    parcels = savedStateHandle.get<Array<Parcel>>("parcels")!!.toList(),
    selectedCompanyId = userCompaniesRepository.selectedCompanyFlow.value!!.id,
    processingRequest = false
  )
) {

  override fun reduce(action: AcceptParcelEffect) {
    when (action) {
      // Processing and Done each start a new AssignDeliveryCoroutine in viewModelScope, which is
      // cancelled when the view model is cleared. Other actions are ignored.
      AcceptParcelEffect.Processing, AcceptParcelEffect.Done -> viewModelScope.launch(block = AssignDeliveryCoroutine(viewModel = this@AcceptParcelViewModel))
      else -> {}
    }
  }
}
