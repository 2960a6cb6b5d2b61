package app.parcels.history


public class SetFilterOptionLambda(
  private val action: GardaTixAction
) : (GardaTixViewState) -> GardaTixViewState {
  /**
   * Requires FilterStateChanged. It replaces the whole filter state instead of merging.
   */
  public override fun invoke(state: GardaTixViewState): GardaTixViewState =
      state.copy(filterState = (action as GardaTixAction.FilterStateChanged).filterState)
}
