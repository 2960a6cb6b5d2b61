package bluetooth.data

/**
 * type holds the frame's message code; subclasses decode payload during construction.
 */
abstract class BaseMessage(val type: Byte, val payload: ByteArray) {

    /** The payload, as the packets that name this class Packet call it. */
    val data: ByteArray get() = payload
}
