package bluetooth.data

/**
 * type holds the frame's message code; subclasses decode payload during construction.
 */
abstract class BaseMessage(val type: Byte, val payload: ByteArray)
