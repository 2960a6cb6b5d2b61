package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

/**
 * openMethod is set to the voice token before OpenSpace is dispatched with default showedInstructions.
 */
private suspend fun OpenBoxViewModel.OpenBoxLoadAction() {
    setState {
        copy(openMethod = OpenMethod.VOICE_TOKEN)
    }
    dispatch(OpenBoxEvent.OpenSpace())
}
