/*
 * Sends the new filter state's sites as an EditLocation event.
 */
package galtaren.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

internal class OnActionHandler(private val viewModel: GaltaRenViewModel) :
    (GaltaRenViewState) -> Unit {

    override fun invoke(p1: GaltaRenViewState) {
        // invoke returns before the send finishes, because the send runs in a coroutine on the
        // view model's scope.
        viewModel.viewModelScope.launch {
            viewModel.events.send(EditLocation(p1.newState.sites))
        }
    }
}
