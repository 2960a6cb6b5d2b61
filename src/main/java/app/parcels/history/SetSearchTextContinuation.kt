package app.parcels.history

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.history.GardaTixViewModel

public class SetSearchTextContinuation(
  private val viewModel: GardaTixViewModel,
  private val action: GardaTixAction
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Requires a Search action; the cast throws for any other subtype.
    viewModel.searchQuery.value = (action as GardaTixAction.Search).query
  }
}
