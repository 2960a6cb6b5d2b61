/*
 * A state callback that ignores the state it gets and always dispatches
 * DeliverAction.ReportProblem to the view model.
 */
package delivery

import me.direct4.business.parcel.deliver.DeliverParcelViewModel
import parcel.deliver.state.DeliverAction
import parcel.deliver.state.DeliverParcelViewState

/**
 * An opening error closed without a retry leads to reporting the problem.
 */
class ErrorClosedHandler(private val viewModel: DeliverParcelViewModel) : (DeliverParcelViewState) -> Unit {
    override fun invoke(state: DeliverParcelViewState) {
        viewModel.dispatch(DeliverAction.ReportProblem)
    }
}
