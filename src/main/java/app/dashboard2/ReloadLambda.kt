/*
 * Submits ParcelAction.ResetState to the fragment's view model when invoked.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment

class ReloadLambda(private val fragment: DashboardParcelsFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.submitAction(ParcelAction.ResetState)
    }
}
