package app.parcels.history

import result.Result
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Sets lastResult to Result.Loading and keeps every other state field.
 */
public class ClearLoadingStateLambda : Lambda<GardaTixViewState>(1), Function1<GardaTixViewState, GardaTixViewState> {
  public override fun invoke(state: GardaTixViewState): GardaTixViewState =
      state.copy(lastResult = Result.Loading)
}
