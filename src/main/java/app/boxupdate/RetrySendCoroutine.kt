/*
 * Sends the top-level RetryEvent effect through the view model's effects, not the nested
 * UpdateBoxEvent.RetryEvent.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun UpdateBoxViewModel.retrySendCoroutine() {
        effects.send(
                RetryEvent
        )
    }
