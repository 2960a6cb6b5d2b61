package app.parcels.history

import app.filter.clearFilterOption
import me.direct4.business.parcel.history.GardaTixViewModel

public class SetFilterStateLambda(
  private val action: GardaTixAction
) : (GardaTixViewState) -> GardaTixViewState {
  /**
   * Requires ClearFilterOption. The option is set back to its value in defaultFilterState; the
   * other filters stay.
   */
  public override fun invoke(state: GardaTixViewState): GardaTixViewState =
      state.copy(filterState = clearFilterOption((action as GardaTixAction.ClearFilterOption).filterOption,
          state.filterState, GardaTixViewModel.defaultFilterState))
}
