package app.parcels.history

import app.filter.applyFilterSelection
import me.direct4.business.parcel.history.GardaTixViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

public class SetFilterStateLambda(
  private val action: GardaTixAction
) : Lambda<GardaTixViewState>(1), Function1<GardaTixViewState, GardaTixViewState> {
  /**
   * Requires SelectFilterValue. The picked value is merged into the current filter state, with
   * defaultFilterState passed alongside.
   */
  public override fun invoke(state: GardaTixViewState): GardaTixViewState =
      state.copy(filterState = applyFilterSelection((action as GardaTixAction.SelectFilterValue).value,
          state.filterState, GardaTixViewModel.defaultFilterState))
}
