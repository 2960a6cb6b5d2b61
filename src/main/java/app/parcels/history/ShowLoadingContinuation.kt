/*
 * Suspends to emit true into the view model's refreshTrigger each time it is invoked.
 */
package app.parcels.history

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.history.GardaTixViewModel

public class ShowLoadingContinuation(
  private val viewModel: GardaTixViewModel
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.refreshTrigger.emit(true)
  }
}
