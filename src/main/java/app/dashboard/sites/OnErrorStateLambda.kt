/*
 * Reacts to a view state whose last result succeeded by advancing the page in the view model's
 * scope and reloading the selected location.
 */
package app.dashboard.sites

import androidx.lifecycle.viewModelScope
import result.Result
import kotlinx.coroutines.launch
import me.direct4.business.dashboard.sites.DashboardSitesViewModel

class OnErrorStateLambda(
    val model: DashboardSitesViewModel
) : (DashboardSitesViewState) -> Unit {
    override fun invoke(viewState: DashboardSitesViewState) {
        if (viewState.lastResult is Result.Success) {
            model.viewModelScope.launch {
                model.resetPageCoroutine()
            }
            // Called without waiting for the launched page advance to finish.
            model.reloadSelectedLocation()
        }
    }
}
