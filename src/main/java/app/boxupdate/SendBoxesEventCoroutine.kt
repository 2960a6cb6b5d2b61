/*
 * Sends LoadBoxesEvent through the view model's effects and does no other work.
 */
package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

suspend fun UpdateBoxViewModel.sendBoxesEventCoroutine() {
            effects.send(
                LoadBoxesEvent
            )
        }
