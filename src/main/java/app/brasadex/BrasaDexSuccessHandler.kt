/*
 * Reacts to a Success result only: launches the page increment in viewModelScope and calls
 * refreshDeliveries right away, without waiting for that increment; other results are ignored.
 */
package app.brasadex

import androidx.lifecycle.viewModelScope
import result.Result
import kotlinx.coroutines.launch
import me.direct4.business.parcel.search.BrasaDexViewModel

internal class BrasaDexSuccessHandler(
    private val model: BrasaDexViewModel
) : (BrasaDexViewState) -> Unit {
    override fun invoke(
        viewState: BrasaDexViewState
    ) {
        if (viewState.lastResult is Result.Success) {
            model.viewModelScope.launch {
                BrasaDexNextPageCoroutine.run(model)
            }
            model.refreshDeliveries()
        }
    }
}
