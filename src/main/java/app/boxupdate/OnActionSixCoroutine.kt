/*
 * Sends ShowUpdateFailedEffect through the view model's effects, exactly as
 * sendRetryEventCoroutine does.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun UpdateBoxViewModel.onActionSixCoroutine() {
  effects.send(
      ShowUpdateFailedEffect
  )
}
