/*
 * Exposes the back-stack decision as a Function1 over DeliverParcelViewState, holding the view
 * model it acts on.
 */
package parcel.deliver.state

import androidx.lifecycle.viewModelScope
import me.direct4.business.parcel.deliver.DeliverParcelViewModel

/**
 * With a back stack, applies FilterSitesReducer on viewModelScope; otherwise submits
 * SelectSiteAction.
 */
internal class DeliverStateLambda(val viewModel: DeliverParcelViewModel): Function1<DeliverParcelViewState, Unit> {
    override fun invoke(viewState: DeliverParcelViewState) {
        // Only the state's hasBackStack flag decides the branch; no other field is read.
        if (viewState.hasBackStack) viewModel.launchSetState(viewModel.viewModelScope, FilterSitesReducer)
        else viewModel.submitAction(DeliverAction.SelectSiteAction)
    }
}
