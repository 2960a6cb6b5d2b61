/*
 * Handles the primary button of the empty-state item by choosing a ParcelAction from the ordinal
 * of the state's emptyState: retry, open search, or reset to DEFAULT_FILTER. A null emptyState or
 * any other ordinal does nothing.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class ErrorActionLambda(
    private val fragment: DashboardParcelsFragment,
    private val state: DashboardParcelsViewState
) : () -> Unit {

    override fun invoke() {
        // Matched by the declaration order of the error type
        when (state.emptyState?.ordinal) {
            0 -> fragment.viewModel.submitAction(ParcelAction.RetryLoading)
            1 -> fragment.viewModel.submitAction(ParcelAction.OpenSearch)
            3 -> fragment.viewModel.submitAction(ParcelAction.FilterStateChanged(DashboardParcelsViewModel.DEFAULT_FILTER))
            else -> Unit
        }
    }
}
