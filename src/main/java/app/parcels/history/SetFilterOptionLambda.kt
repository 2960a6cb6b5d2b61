package app.parcels.history

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

public class SetFilterOptionLambda(
  private val action: GardaTixAction
) : Lambda<GardaTixViewState>(1), Function1<GardaTixViewState, GardaTixViewState> {
  /**
   * Requires ApplyFilterState. It replaces the whole filter state instead of merging.
   */
  public override fun invoke(state: GardaTixViewState): GardaTixViewState =
      state.copy(filterState = (action as GardaTixAction.ApplyFilterState).filterState)
}
