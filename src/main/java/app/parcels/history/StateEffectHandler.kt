/*
 * Callback bound to one view state that runs a follow-up for its empty state: an empty history
 * opens the filters, and empty filtered results reset the filters to their defaults.
 */
package app.parcels.history

import app.ui.actions.ErrorType
import me.direct4.business.parcel.history.GardaTixFragment
import me.direct4.business.parcel.history.GardaTixViewModel

class StateEffectHandler(private val fragment: GardaTixFragment, private val state: GardaTixViewState) : () -> Unit {

    override fun invoke() {
        when (state.emptyState) {
            ErrorType.EMPTY_HISTORY_PARCEL -> fragment.viewModel.submitAction(GardaTixAction.ShowFilters)
            ErrorType.EMPTY_RESULTS_FILTER -> fragment.viewModel.submitAction(GardaTixAction.FilterStateChanged(GardaTixViewModel.defaultFilterState))
            else -> {/*ignore*/}
        }
    }
}
