/*
 * Invoking it hands the passed scope to withState and then runs collectParcelFlow with the view
 * model and that state in a new viewModelScope coroutine.
 */
package obvaZa.stepOne

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

class OnActionSevenCoroutine(private val viewModel: ObvaZaViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The launched job belongs to viewModelScope, so cancelling the passed scope does not
        // cancel it.
        viewModel.withState(scope) { viewState ->
            viewModel.viewModelScope.launch { collectParcelFlow(viewModel, viewState) }
        }
    }
}
