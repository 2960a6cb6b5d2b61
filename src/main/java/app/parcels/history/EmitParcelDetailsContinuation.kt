/*
 * Emits a ShowParcelDetails event with the delivery carried by a SelectParcel action. Any other
 * action subtype makes the cast throw.
 */
package app.parcels.history

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.parcel.history.GardaTixViewModel

public class EmitParcelDetailsContinuation(
  private val viewModel: GardaTixViewModel,
  private val action: GardaTixAction
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.events.emit(GardaTixAction2.ShowParcelDetails((action as GardaTixAction.SelectParcel).companyDeliveryDto))
  }
}
