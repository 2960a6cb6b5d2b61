/*
 * Emits a ShowFilterBottomSheet event built from the view model's current filter state and
 * options, plus the option carried by the action. Any action other than SelectFilterOption makes
 * the cast throw.
 */
package app.parcels.history

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.history.GardaTixViewModel

public class EmitFilterSheetContinuation(
  private val viewModel: GardaTixViewModel,
  private val action: GardaTixAction
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.events.emit(GardaTixAction2.ShowFilterBottomSheet(
        viewModel.stateFlow.value.filterState,
        viewModel.stateFlow.value.getFilterOptions(),
        (action as GardaTixAction.SelectFilterOption).filterOption))
  }
}
