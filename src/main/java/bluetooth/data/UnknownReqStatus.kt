/*
 * Keeps packets of any type byte, printing both type and data as hex.
 */
package bluetooth.data

import hex.toHex
import hex.toHexString

class UnknownReqStatus(type: Byte, data: ByteArray) : Packet(type, data) {

    override fun toString(): String {
        return "${type.toHex()} Unknown Req Status. Data: ${data.toHexString()}"
    }
}
