package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

/**
 * openMethod is set to 1 before OpenSpace is dispatched with default showedInstructions.
 */
private suspend fun OpenBoxViewModel.OpenBoxLoadAction() {
    setState {
        copy(openMethod = 1)
    }
    dispatch(OpenBoxEvent.OpenSpace())
}
