/*
 * No-argument callback that asks the fragment's view model to refresh through the Refresh action.
 */
package app.parcels.history

import me.direct4.business.parcel.history.GardaTixFragment

class RefreshAction(private val fragment: GardaTixFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.submitAction(GardaTixAction.Refresh)
    }
}
