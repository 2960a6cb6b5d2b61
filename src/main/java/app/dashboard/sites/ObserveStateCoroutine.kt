/*
 * Passes the view model's withState a callback that launches ClearSelectionCoroutine in the view
 * model scope, which sends the clear all filters event.
 */
package app.dashboard.sites

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class ObserveStateCoroutine(private val viewModel: DashboardSitesViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.withState(scope) { state ->
            viewModel.viewModelScope.launch { ClearSelectionCoroutine(viewModel)() }
        }
    }
}
