/*
 * Callback that takes a view state but calls refreshDeliveries on the view model directly instead
 * of submitting an action.
 */
package app.parcels.history

import me.direct4.business.parcel.history.GardaTixViewModel

class RetryAction(private val viewModel: GardaTixViewModel) : (GardaTixViewState) -> Unit {
    override fun invoke(it: GardaTixViewState) {
        viewModel.refreshDeliveries()
    }
}
