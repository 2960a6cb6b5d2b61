/*
 * Type 0 message whose whole payload is decoded as UTF-8 text. That text is used for equality, the
 * hash and the printed message.
 */
package bluetooth.data

class LegacyRequest(reqData: ByteArray) : BaseMessage(0.toByte(), reqData) {

    val message: String

    init {
        // On the JVM, malformed UTF-8 sequences become replacement characters instead of failing.
        message = String(reqData, Charsets.UTF_8)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LegacyRequest
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Unknown message: $message"
    }

}
