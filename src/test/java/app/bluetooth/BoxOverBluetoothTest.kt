/*
 * Runs one full deliver cycle under Robolectric. A StandInBox plays the locker, Nordic's scanner
 * finds it, and BluetoothRepository connects to it, sends tokens through its uartManager and
 * publishes each notification batch on incoming. The test collects those batches in order, so each
 * waitUntil target (2, 4, 5) is a running total: one batch before the token, one for the open, two
 * for the close and one for the refusal. Permissions, the enabled adapter and a resumed lifecycle
 * owner must all be in place before the scan and the connect.
 */
package app.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import bluetooth.data.AppStatusPacket.AppState
import bluetooth.data.AppStatusPacket
import bluetooth.data.DoorStatusPacket
import bluetooth.data.ErrorCodePacket
import bluetooth.data.Packet
import bluetooth.data.QrDataPacket
import bluetooth.data.TokenReq
import connection.BluetoothData
import java.time.Duration
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.direct4.business.D4MeBluetoothService
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.locker.StandInBox
import stubs.server.StandInMedia

/**
 * The deliver job over Bluetooth, as the app's repository lives it against a box: found by the
 * server's MAC, the box gives its seed and IDLE, opens for a token of that seed, and reports the
 * closed door with the confirmation code last in one notification; a token of a used seed is refused.
 */
@RunWith(RobolectricTestRunner::class)
class BoxOverBluetoothTest {

    /**
     * Shadow of the main looper, where the repository's callbacks and the lifecycleScope
     * collection run.
     */
    private val main = shadowOf(Looper.getMainLooper())

    /** Nordic's library runs its delayed steps on a timer thread: real time passes while the main looper runs. */
    private fun waitUntil(condition: () -> Boolean) {
        // A 5 s ceiling. On timeout the loop just ends, and the assertions that follow report the
        // failure.
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Running queued main-thread work lets callbacks posted from the timer thread reach
            // the flows.
            main.idle()
            Thread.sleep(10)
        }
        // One more idle delivers work that was posted as the condition turned true.
        main.idle()
    }

    @Test
    fun tokenOpensTheDoorAndClosingGivesTheCode() {
        val context = RuntimeEnvironment.getApplication()
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from Android 12 on, and the
        // scan and the connect below need them.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The box's values recur below: the scan filter uses the MAC with colons, and the token
        // carries 101, 5001 and 0x1234.
        val box = StandInBox("C0FFEE000101", boxId = 101, terminalId = 5001, seed = 0x1234).start()
        val owner = object : LifecycleOwner {
            // RESUMED, so the coroutines launched in lifecycleScope below start at once.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val repository = BluetoothRepository(context, ServiceCallbacks(), D4MeBluetoothService::class.java)
        val batches = mutableListOf<List<Packet>>()
        // Every emission is expected to be Packets; any other kind fails the cast and with it the
        // test.
        repository.incoming.onEach { batches += (it as BluetoothData.Packets).packets }.launchIn(owner.lifecycleScope)

        var found: BluetoothDevice? = null
        // A 100 ms report delay makes results arrive batched in onBatchScanResults. Hardware
        // batching is off, so the batching is done in software.
        val settings = ScanSettings.Builder().setLegacy(false).setReportDelay(100).setUseHardwareBatchingIfSupported(false).build()
        // The scanner holds its callbacks weakly: this one is kept here until the scan is stopped, as the app does.
        val callback = object : ScanCallback() {
            override fun onBatchScanResults(results: List<ScanResult>) {
                // Only the first device seen is kept; later batches do not replace it.
                found = found ?: results.firstOrNull()?.device
            }
        }
        BluetoothLeScannerCompat.getScanner().startScan(
            listOf(ScanFilter.Builder().setDeviceAddress("C0:FF:EE:00:01:01").build()), settings, callback,
        )
        // Advancing the looper 200 ms passes the 100 ms report delay, so at least one batch is
        // delivered.
        main.idleFor(Duration.ofMillis(200))
        BluetoothLeScannerCompat.getScanner().stopScan(callback)
        // found!! fails here if the scan saw no box.
        repository.connect(found!!, owner.lifecycleScope)
        // A non-null state means the box's status has been read after connecting.
        waitUntil { repository.stateFlow.value != null }
        assertEquals(0x1234, repository.seedFlow.value)
        assertEquals(AppState.IDLE, repository.stateFlow.value)

        // b, t and seed match the box made above, and c is the code the box returns after the door
        // closes.
        val token = StandInMedia.token(
            0, listOf("k" to "open", "d" to 7, "b" to 101, "t" to 5001, "door" to 0, "seed" to 0x1234, "f" to 0, "n" to 1, "c" to "654321"),
        )
        repository.uartManager!!.send(TokenReq(token).serialize()).enqueue()
        // Two batches in all: the one from connecting and the box's answer to the token.
        waitUntil { batches.size == 2 }
        val opened = batches.last()
        assertEquals(2, (opened.first { it is DoorStatusPacket } as DoorStatusPacket).doorStatus)
        assertEquals(AppState.WAITING_TO_CONFIRM_PACKAGE, (opened.last() as AppStatusPacket).state)
        // The seed changes once the door opens, which is why the same token is refused at the end.
        assertNotEquals(0x1234, repository.seedFlow.value)

        // closeDoor makes StandInBox report the closed door.
        box.closeDoor()
        waitUntil { batches.size == 4 }
        // Closing brings two batches; the one before last holds the door status and, as its final
        // packet, the code.
        val closed = batches[batches.size - 2]
        assertEquals(1, (closed.last { it is DoorStatusPacket } as DoorStatusPacket).doorStatus)
        assertEquals("654321", (closed.last() as QrDataPacket).qrData)
        assertEquals(AppState.IDLE, repository.stateFlow.value)

        // The same token again, now for a seed the box no longer holds.
        repository.uartManager!!.send(TokenReq(token).serialize()).enqueue()
        waitUntil { batches.size == 5 }
        // The refusal arrives as a batch ending in an ErrorCodePacket with code 2.
        assertEquals(2, (batches.last().last() as ErrorCodePacket).errorCode)
    }
}
