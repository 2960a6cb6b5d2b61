/*
 * Decodes the 0xA3 message into a door status and a door index. The raw status byte is folded into
 * two values, and the helpers in EnumHashes and EnumNames receive that folded value.
 */
package bluetooth.data

import app.camera.EnumNames
import enums.EnumHashes

class DoorStatusPacket(payload: ByteArray) : BaseMessage(0xA3.toByte(), payload) {

    val doorStatus: Int
    val doorIndex: Int

    init {
        // A byte of 0 gives status 1, and any other value gives 2. For example, 0x00 gives 1,
        // while 0x01 and 0xFF both give 2.
        doorStatus = if (payload[0].toInt() == 0) 1 else 2
        // The byte is signed, so indexes from 0x80 upward become negative.
        doorIndex = payload[1].toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DoorStatusPacket
        if (doorStatus != other.doorStatus) return false
        if (doorIndex != other.doorIndex) return false
        return true
    }

    override fun hashCode(): Int {
        var result = EnumHashes.hashOf(doorStatus)
        result = 31 * result + doorIndex
        return result
    }

    override fun toString(): String {
        return "0xA3 Door Status Req. Door index: $doorIndex Door status: ${EnumNames.doorStatusName(doorStatus)}"
    }

}
