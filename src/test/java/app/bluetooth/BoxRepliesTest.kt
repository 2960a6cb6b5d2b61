/*
 * Feeds raw notification bytes through LocationsState.splitFrames and AppUtils.parseApduResponse,
 * the same two steps the app uses, and checks the packet types and fields that come out. The cases
 * are several frames in one notification, a plain-text status line, and FilteredDevicesFlow
 * removing handshake packets. No Bluetooth stack or running app is involved.
 */
package app.bluetooth

import app.util2.AppUtils
import bluetooth.data.AppStatusPacket
import bluetooth.data.DoorStatusPacket
import bluetooth.data.ErrorCodePacket
import bluetooth.data.Packet
import bluetooth.data.QrDataPacket
import bluetooth.data.StatusReq
import bluetooth.data.TokenSeed
import bluetooth.data.UARTOutputRecord
import data.result.SuccessResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The box's notifications as the app reads them: cut into frames, then parsed into packets. */
class BoxRepliesTest {

    /**
     * Takes ints so that bytes above 0x7F can be written as hex; toByte wraps 0xA3 to -93.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /**
     * Each frame is wrapped in a UARTOutputRecord before parsing, so a notification gives one
     * packet per frame, in order.
     */
    private fun packets(notification: ByteArray): List<Packet> =
        LocationsState.splitFrames(notification).map { AppUtils.parseApduResponse(UARTOutputRecord(it)) }

    @Test
    fun doorClosedAndCodeInOneNotificationAreTwoPackets() {
        // A3: door 3 closed (status byte 0), then A2: the confirmation code "4821".
        val packets = packets(bytes(0xA3, 0x5C, 0x02, 0x00, 0x03, 0xA2, 0x5D, 0x04, '4'.code, '8'.code, '2'.code, '1'.code))

        // Two frames in twelve bytes give exactly two packets.
        assertEquals(2, packets.size)
        val door = packets[0] as DoorStatusPacket
        assertEquals(1, door.doorStatus)
        assertEquals(3, door.doorIndex)
        assertEquals("4821", (packets[1] as QrDataPacket).qrData)
    }

    @Test
    fun openingSequenceFramesGiveSeedStateAndErrors() {
        // Four frames in one notification (seed, app state, door status and error code) come out
        // in that order.
        val packets = packets(bytes(0xA0, 0x5F, 0x02, 0x34, 0x12, 0xA5, 0x5A, 0x01, 0x00, 0xA3, 0x5C, 0x02, 0x01, 0x02, 0xA1, 0x5E, 0x01, 0x04))

        // The seed is little-endian: 34 12 is 0x1234.
        assertEquals(0x1234, (packets[0] as TokenSeed).seed)
        assertEquals(AppStatusPacket.AppState.IDLE, (packets[1] as AppStatusPacket).state)
        assertEquals(2, (packets[2] as DoorStatusPacket).doorStatus)
        assertEquals(4, (packets[3] as ErrorCodePacket).errorCode)
    }

    @Test
    fun statusTextIsOneRecord() {
        // Text that is not made of frames stays a single record and parses as a StatusReq.
        val packets = packets("0 appVer: 2.3.18 blVer: 1.0 stt: 0".toByteArray())

        assertEquals(1, packets.size)
        val status = packets[0] as StatusReq
        // "appVer: 2.3.18" gives the version and "stt: 0" the status.
        assertEquals("2.3.18", status.appVersion.toString())
        assertEquals(0, status.status)
    }

    @Test
    fun handshakeFramesAreDroppedFromTheScreensStream() = runBlocking {
        // A seed frame followed by a door frame, both in one notification.
        val seedAndDoor = packets(bytes(0xA0, 0x5F, 0x02, 0x01, 0x00, 0xA3, 0x5C, 0x02, 0x01, 0x00))

        // first() takes the single emission of the filtered flow; runBlocking is needed because
        // first suspends.
        val filtered = FilteredDevicesFlow(flowOf(SuccessResult(seedAndDoor))).first()

        val left = (filtered as SuccessResult).data
        // Only the seed was dropped; the door status passes through.
        assertEquals(1, left.size)
        assertTrue(left[0] is DoorStatusPacket)
    }
}
