package app.boxupdate

import me.direct4.business.sites.update.UpdateBoxViewModel

        suspend fun UpdateBoxViewModel.onActionFiveCoroutine() {
            // The DESCRIPTION and SUCCESSFUL screens send ShowUpdateFailedEffect. Every other
            // screen sends DismissEffect.
            if (
                    stateFlow.value.currentScreen == UpdateStep.DESCRIPTION ||
                    stateFlow.value.currentScreen == UpdateStep.SUCCESSFUL
            ) {
                actions.send(
                    ShowUpdateFailedEffect
                )
            } else {
                actions.send(
                    DismissEffect
                )
            }
        }
