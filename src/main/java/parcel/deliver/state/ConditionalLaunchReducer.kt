/*
 * Starts the delivery screen once. Unless content is already showing, it launches a coroutine in
 * the view model's scope. That coroutine sets the first screen stack and marks content as shown
 * with a back stack. For deliveries that are not loading-site kind, it then submits the handover
 * confirmation.
 */
package parcel.deliver.state

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

/**
 * Sets up the initial steps unless the content is already shown.
 */
class ConditionalLaunchReducer(private val viewModel: DeliverParcelViewModel) : (DeliverParcelViewState) -> Unit {
    override fun invoke(state: DeliverParcelViewState) {
        if (state.openingState != OpeningState.CONTENT) {
            viewModel.viewModelScope.launch {
                val initialSteps = when {
                    // Loading-site deliveries open on CONFIRM_PARCEL_INSIDE; every other kind
                    // starts from an empty stack.
                    viewModel.stateFlow.value.deliveryKind != DeliveryKind.LOADING_SITE -> listOf<DeliverStep>()
                    else -> listOf(DeliverStep.CONFIRM_PARCEL_INSIDE)
                }
                viewModel.setState {
                    copy(screenStack = initialSteps, openingState = OpeningState.CONTENT, hasBackStack = true)
                }
                if (viewModel.stateFlow.value.deliveryKind != DeliveryKind.LOADING_SITE)
                    viewModel.submitAction(DeliverAction.ConfirmHandoverAction)
            }
        }
    }
}
