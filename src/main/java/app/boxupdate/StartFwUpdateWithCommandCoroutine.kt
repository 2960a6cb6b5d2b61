/*
 * Sends the "W" command over Bluetooth, then stops the repository's service class, then starts a
 * new scan, with a one-second pause between each step.
 */
package app.boxupdate

import android.content.Intent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import me.direct4.business.sites.update.UpdateBoxViewModel

internal object StartFwUpdateWithCommandCoroutine {

    suspend fun UpdateBoxViewModel.startFWUpdateModeWithCommand() {
        bluetoothRepository.sendCommand("W")

        delay(1.seconds)

        bluetoothRepository.context.stopService(
            Intent(
                bluetoothRepository.context,
                bluetoothRepository.serviceClass
            )
        )

        delay(1.seconds)

        startScan()
    }
}
