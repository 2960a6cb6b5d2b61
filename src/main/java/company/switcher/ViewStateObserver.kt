/*
 * After a successful load result, this advances the view model's page counter and requests the
 * next page of all companies. Other results do nothing.
 */
package company.switcher

import androidx.lifecycle.viewModelScope
import result.Result
import kotlinx.coroutines.launch
import me.direct4.business.dashboard.profile.company.CompanySwitcherViewModel

internal class ViewStateObserver(private val viewModel: CompanySwitcherViewModel) : (CompanySwitcherViewState) -> Unit {

    override fun invoke(viewState: CompanySwitcherViewState) {
        if (viewState.lastResult is Result.Success) {
            // setState runs inside a launched coroutine, while the load request below is made
            // directly from this call.
            viewModel.viewModelScope.launch {
                viewModel.setState { copy(page = page + 1) }
            }
            viewModel.loadNextAllCompaniesPage()
        }
    }
}
