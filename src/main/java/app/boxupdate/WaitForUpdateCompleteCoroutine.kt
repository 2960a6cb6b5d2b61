/*
 * Waits 65 seconds when the first firmware type is STM, then launches the completion check in
 * viewModelScope, so the caller does not wait for it.
 */
package app.boxupdate

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.direct4.business.sites.update.UpdateBoxViewModel
import kotlin.time.Duration.Companion.seconds

internal suspend fun UpdateBoxViewModel.waitForUpdateComplete() {
    if (stateFlow.value.fwTypes.firstOrNull() == FirmwareType.STM) {
        delay(65.seconds)
    }
    viewModelScope.launch {
        CheckCompletionStatusCoroutine(this@waitForUpdateComplete, true)
    }
}
