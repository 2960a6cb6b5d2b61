package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

/**
 * Only sets openingState to Connecting; no event is emitted here.
 */
internal suspend fun OpenBoxViewModel.StartBTScanningDelayAction() {
    setState {
        copy(openingState = OpeningState.Connecting)
    }
}
