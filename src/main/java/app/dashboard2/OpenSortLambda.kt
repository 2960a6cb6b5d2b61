/*
 * Handler that sends ParcelAction.ClearSelection to the fragment's view model when invoked.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment

class OpenSortLambda(val fragment: DashboardParcelsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onAction(ParcelAction.ClearSelection)
    }
}
