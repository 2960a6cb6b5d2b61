package app.dashboard

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.hilt.base2.BaseReduxViewModel

/**
 * The work of Destination.Secondary, launched by DashboardViewModel.reduce: asks the screen to open
 * the company switcher.
 */
fun OnActionSecondSuspend(
    continuation: Continuation<*>?,
    viewModel: BaseReduxViewModel<*, *, DashboardEvent>
): suspend CoroutineScope.() -> Unit = {
    viewModel.effects.emit(ShowCompanySwitcher)
}
