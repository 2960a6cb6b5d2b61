/*
 * When the last load succeeded, it launches a page increment and starts a search for the next
 * page.
 */
package sitesearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import me.direct4.business.sites.search.SiteSearchViewModel
import result.Result

internal class ReloadOnSuccessState(private val viewModel: SiteSearchViewModel) :
    Function1<SiteSearchViewState, Unit> {
    override fun invoke(viewState: SiteSearchViewState) {
        if (viewState.lastResult is Result.Success) {
            val viewModelScope = viewModel.viewModelScope
            // The increment runs in its own coroutine, so it may not have applied yet when
            // runSearch is called.
            viewModelScope.launch {
                viewModel.setStateSuspend { copy(page = page + 1) }
            }
            viewModel.runSearch()
        }
    }
}
