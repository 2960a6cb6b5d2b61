package parcel.deliver.state

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

class OnActionCoroutine11(
    private val viewModel: DeliverParcelViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only deliveries (kind 1) can reach the proof photo step; all others go on to the code at once.
        if (viewModel.stateFlow.value.deliveryKind == 1) {
            val selectedCompany = viewModel.userCompaniesRepository.getSelectedCompany()
            // Feature bit 2 goes on to the code instead of asking for a proof photo
            if ((selectedCompany.companyFeatures and 2L) > 0L) {
                viewModel.continueAfterOpening()
            } else {
                viewModel.setState {
                    copy(screenStack = screenStack + DeliverStep.TAKE_PROOF_PHOTO)
                }
            }
        } else {
            viewModel.continueAfterOpening()
        }
    }
}
