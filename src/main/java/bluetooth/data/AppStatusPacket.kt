/*
 * Decodes the 0xA5 status message into an AppState, based only on the first payload byte. Equality
 * and hash use only the decoded state, so two packets with different codes outside 0..2 are equal,
 * since both decode to UNKNOWN.
 */
package bluetooth.data

class AppStatusPacket(payload: ByteArray) : BaseMessage(0xA5.toByte(), payload) {

    val state: AppState

    init {
        // The byte is read signed, so 0xFF becomes -1 and maps to UNKNOWN. An empty payload
        // throws.
        state = when (payload[0].toInt()) {
            0 -> AppState.IDLE
            1 -> AppState.TOKEN_PROCESSING
            2 -> AppState.WAITING_TO_CONFIRM_PACKAGE
            else -> AppState.UNKNOWN
        }
    }

    enum class AppState(val stateCode: Int) {
        UNKNOWN(-0x1),
        IDLE(0x0),
        TOKEN_PROCESSING(0x1),
        WAITING_TO_CONFIRM_PACKAGE(0x2);
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AppStatusPacket
        return state == other.state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "0xA5 App Status $state"
    }
}
