/*
 * Decodes the entire 0xA2 payload as UTF-8 text. That string is used for equality, the hash and
 * the printed text.
 */
package bluetooth.data

class QrDataPacket(payload: ByteArray) : BaseMessage(0xA2.toByte(), payload) {

    val qrData: String

    init {
        // An empty payload gives an empty string. Invalid byte sequences become replacement
        // characters.
        qrData = String(payload, Charsets.UTF_8)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as QrDataPacket
        if (qrData != other.qrData) return false
        return true
    }

    override fun hashCode(): Int {
        return qrData.hashCode()
    }

    override fun toString(): String {
        return "0xA2 QR Data Req. QR Data: $qrData"
    }

}
