package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

        suspend fun UpdateBoxViewModel.onActionFiveCoroutine() {
            // The DESCRIPTION and SUCCESSFUL screens, with nothing running, leave at once. Every
            // other screen sends DismissEffect, which asks first.
            if (
                    stateFlow.value.currentScreen == UpdateStep.DESCRIPTION ||
                    stateFlow.value.currentScreen == UpdateStep.SUCCESSFUL
            ) {
                effects.send(
                    NavigateBackEffect
                )
            } else {
                effects.send(
                    DismissEffect
                )
            }
        }
