package parcel.deliver.state

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

class OnActionCoroutine11(
    private val viewModel: DeliverParcelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only loading-site deliveries can reach the proof photo step; all others finish at once.
        if (viewModel.stateFlow.value.deliveryKind == DeliveryKind.LOADING_SITE) {
            val selectedCompany = viewModel.userCompanies.getSelectedCompany()
            // Feature bit 2 finishes the screen instead of asking for a proof photo
            if ((selectedCompany.companyFeatures and 2L) > 0L) {
                viewModel.finishScreen()
            } else {
                viewModel.setState {
                    copy(screenStack = ub.t_2.Y1(DeliverStep.TAKE_PROOF_PHOTO, screenStack))
                }
            }
        } else {
            viewModel.finishScreen()
        }
    }
}
