/*
 * Reads the view state through withState in the passed scope and hands it, with the stored action,
 * to OnActionTwoInnerCoroutine.
 */
package obvaZa.stepOne

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

// Coroutine body launched from ObvaZaViewModel.onAction
class OnActionTwoCoroutine(
    private val viewModel: ObvaZaViewModel,
    private val action: ParcelAction
) {
    operator fun invoke(scope: CoroutineScope) {
        viewModel.withState(scope, { viewState ->
            viewModel.viewModelScope.launch {
                // Launched on viewModelScope, so this coroutine is not a child of the passed
                // scope.
                OnActionTwoInnerCoroutine(
                    action,
                    viewState,
                    viewModel
                ).invoke()
            }
        })
    }
}
