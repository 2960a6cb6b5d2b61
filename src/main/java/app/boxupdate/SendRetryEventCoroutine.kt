/*
 * Sends ShowUpdateFailedEffect through effects, exactly as onActionSixCoroutine does.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun UpdateBoxViewModel.sendRetryEventCoroutine() {
    effects.send(
        ShowUpdateFailedEffect
    )
}
