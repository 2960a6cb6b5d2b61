package app.openbox

import me.direct4.business.sites.open.OpenBoxViewModel

/**
 * Only sets openingState to 2; no event is emitted here.
 */
private suspend fun OpenBoxViewModel.StartBTScanningDelayAction() {
    setState {
        copy(openingState = 2)
    }
}
