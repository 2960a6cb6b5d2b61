/*
 * Reads the view state through withState in the given scope, then launches exitWhenConfirmed on
 * the view model's own scope, so that work follows the view model's lifetime, not the passed
 * scope's.
 */
package obvaZa.stepOne

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

// Coroutine body launched from ObvaZaViewModel.onAction
class OnActionTenCoroutine(
    private val viewModel: ObvaZaViewModel
) {
    operator fun invoke(scope: CoroutineScope) {
        viewModel.withState(scope, { viewState ->
            viewModel.viewModelScope.launch { //coroutine launch
                exitWhenConfirmed(
                    viewState,
                    viewModel
                )
            }
        })
    }
}
