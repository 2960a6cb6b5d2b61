package app.dashboard

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.hilt.base2.BaseReduxViewModel

/**
 * The work of Destination.Primary, launched by DashboardViewModel.reduce: asks the screen to open
 * the magic scan sheet.
 */
fun OnActionSuspend(
    continuation: Continuation<*>?,
    viewModel: BaseReduxViewModel<*, *, DashboardEvent>
): suspend CoroutineScope.() -> Unit = {
    viewModel.effects.emit(ShowMagicScanSheet)
}
