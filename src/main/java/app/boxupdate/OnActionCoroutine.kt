/*
 * Sets the attempt count back to 1, then asks the view model to reconnect.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun OnActionCoroutine(viewModel: UpdateBoxViewModel) {
    viewModel.setStateSuspend {
        copy(
                attempt = 1,
        )
    }
    viewModel.reconnect()
}
