/*
 * Maps a view state to a copy whose lastResult is Result.Loading.
 */
package app.parcels.history

import result.Result

public class ClearLoadingStateLambda : (GardaTixViewState) -> GardaTixViewState {
  public override fun invoke(state: GardaTixViewState): GardaTixViewState =
      state.copy(lastResult = Result.Loading)
}
