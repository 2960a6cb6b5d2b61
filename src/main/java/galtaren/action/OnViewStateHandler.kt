/*
 * Sends an EditStatus event holding both the default and the new filter status, from a coroutine
 * on the view model's scope.
 */
package galtaren.action

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.overview.GaltaRenViewModel

internal class OnViewStateHandler(private val viewModel: GaltaRenViewModel) :
    (GaltaRenViewState) -> Unit {

    override fun invoke(p1: GaltaRenViewState) {
        viewModel.viewModelScope.launch {
            // The default status goes first and the new status second.
            viewModel.events.send(
                EditStatus(
                    p1.defaultFilterState.status,
                    p1.newState.status
                )
            )
        }
    }
}
