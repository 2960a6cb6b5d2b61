package obvaZa.stepOne

import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

// Coroutine body launched from ObvaZaViewModel.onAction
class OnActionTwoCoroutine(
    private val viewModel: ObvaZaViewModel,
    private val action: ParcelAction
) {
    operator fun invoke(scope: CoroutineScope) {
        // The action must be an ExitAction because the inner coroutine casts it. It runs in the
        // view model's scope with this state snapshot
        viewModel.withState(scope, { viewState ->
            AppUtils.getViewModelScope(viewModel).launch {
                OnActionTwoInnerCoroutine(
                    action,
                    viewState,
                    viewModel
                ).invoke()
            }
        })
    }
}
