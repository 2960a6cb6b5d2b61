/*
 * Callback that submits ParcelAction.OpenDetails to the fragment's view model each time it is
 * invoked.
 */
package app.dashboard2

import me.direct4.business.dashboard.parcels.DashboardParcelsFragment

class DismissLambda(private val fragment: DashboardParcelsFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.submitAction(ParcelAction.OpenDetails)
    }
}
