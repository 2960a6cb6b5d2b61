/*
 * Pairs optional raw UART bytes with their creation time, comparing array contents rather than
 * array identity.
 */
package bluetooth.data

data class UARTOutputRecord(val bytes: ByteArray?) {

    /**
     * Set whenever the constructor runs, including through copy(), so two records with the same
     * bytes but different milliseconds are unequal.
     */
    val timestamp = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UARTOutputRecord

        if (bytes != null) {
            if (other.bytes == null) return false
            if (!bytes.contentEquals(other.bytes)) return false
        } else if (other.bytes != null) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bytes?.contentHashCode() ?: 0
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "UARTOutputRecord(bytes=${bytes.contentToString()}, timestamp=$timestamp)"
    }
}
