package app.parcels.history

import me.direct4.business.parcel.history.GardaTixFragment

/**
 * No-argument callback asking the view model for the next page, bound to the loading row.
 */
class ClearFiltersAction(private val fragment: GardaTixFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.submitAction(GardaTixAction.LoadNextPage)
    }
}
