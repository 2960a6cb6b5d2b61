/*
 * Reducer for a ClearFilterOption action: it copies the view state with filterState rebuilt by
 * clearFilterOption from the option, the current filter state and the view model's default. Any
 * other action subtype makes the cast throw.
 */
package app.parcel.grabs

import me.direct4.business.parcel.grabs.UpForGrabsViewModel
import app.filter.clearFilterOption

class ClearFilterOptionReducer(
    private val action: UpForGrabsAction
) : (UpForGrabsViewState) -> UpForGrabsViewState {
    override fun invoke(state: UpForGrabsViewState) =
        (action as UpForGrabsAction.ClearFilterOption)
            .let {
                state.copy(
                    filterState = clearFilterOption(it.filterOption,
                    state.filterState,
                    UpForGrabsViewModel.DEFAULT_FILTER_STATE
                )
            )
        }
}
