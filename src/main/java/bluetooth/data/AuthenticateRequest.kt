/*
 * Parses the 0x41 message into two four-byte integers, using ParcelItemBinder.literal for each.
 * Equality and hash use both values, but toString prints only cxuid.
 */
package bluetooth.data

import app.model2.ParcelItemBinder

class AuthenticateRequest(payload: ByteArray) : BaseMessage(0x41.toByte(), payload) {

    val cxuid: Int
    val nonce: Int

    init {
        // Bytes 0..3 hold cxuid and bytes 4..7 hold nonce. A payload shorter than eight bytes
        // makes copyOfRange throw, and bytes past eight are ignored.
        cxuid = ParcelItemBinder.literal(payload.copyOfRange(0, 4))
        nonce = ParcelItemBinder.literal(payload.copyOfRange(4, 8))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AuthenticateRequest
        if (cxuid != other.cxuid) return false
        if (nonce != other.nonce) return false
        return true
    }

    override fun hashCode(): Int {
        var result = cxuid
        result = 31 * result + nonce
        return result
    }

    override fun toString(): String {
        return "0x41 Authenticate Req. CXUID: $cxuid"
    }

}
