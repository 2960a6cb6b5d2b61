/*
 * Decodes the 0xA4 message into a flag for each lock. The first byte gives the lock count, and the
 * following bytes are bitmaps read from the end of the payload.
 */
package bluetooth.data

class LocksStatusPacket(payload: ByteArray) : BaseMessage(0xA4.toByte(), payload) {

    val locksCount: Int
    val locks: BooleanArray

    init {
        // The mask keeps the count unsigned, in the range 0..255.
        locksCount = payload[0].toInt() and 0xFF
        locks = BooleanArray(locksCount)

        var locksIndex = 0
        var payloadIndex = payload.size - 1
        // The loop reads from the last byte back to byte 1, taking the lowest bit first. For
        // example, the payload [10, b1, b2] fills locks 0..7 from b2, then locks 8..9 from bits
        // 0..1 of b1. Locks that no byte covers stay false.
        while (payloadIndex > 0) {
            val byte = payload[payloadIndex]
            var index = 0
            while (index < 8 && locksIndex < locksCount) {
                locks[locksIndex++] = byte.toInt() shr index and 0x1 == 1
                index++
            }

            payloadIndex--
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocksStatusPacket
        if (locksCount != other.locksCount) return false
        if (!locks.contentEquals(other.locks)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = locksCount
        result = 31 * result + locks.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "0xA4 Lock Status Req. Locks count: $locksCount Status: ${locks.map { if (it) 1 else 0 }.joinToString()}"
    }
}
