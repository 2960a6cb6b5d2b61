/*
 * Reads the 0xA1 message's first byte as an error code. That code alone is used for equality, the
 * hash and the text.
 */
package bluetooth.data

class ErrorCodePacket(payload: ByteArray) : BaseMessage(0xA1.toByte(), payload) {

    val errorCode: Int

    init {
        // The byte is signed, so 0xFF becomes -1. An empty payload throws.
        errorCode = payload[0].toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ErrorCodePacket
        if (errorCode != other.errorCode) return false
        return true
    }

    override fun hashCode(): Int {
        return errorCode
    }

    override fun toString(): String {
        return "0xA1 Error code: $errorCode"
    }
}
