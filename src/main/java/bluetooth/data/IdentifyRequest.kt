/*
 * Reads the 0x40 message's first four bytes as cauid. That value alone drives equality, the hash
 * and the text.
 */
package bluetooth.data

import app.model2.ParcelItemBinder

class IdentifyRequest(payload: ByteArray) : BaseMessage(0x40.toByte(), payload) {

    val cauid: Int

    init {
        // A payload shorter than four bytes throws, and any bytes after the fourth are ignored.
        cauid = ParcelItemBinder.literal(payload.copyOfRange(0, 4))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as IdentifyRequest
        if (cauid != other.cauid) return false
        return true
    }

    override fun hashCode(): Int {
        return cauid
    }

    override fun toString(): String {
        return "0x40 Identify Req. CAUID: $cauid"
    }

}
