/*
 * Reads a 16-bit token seed from a 0xA0 packet's first two bytes, and equality, hashing and the
 * text form use only that seed.
 */
package bluetooth.data

// 0xA0 token seed packet
class TokenSeed(data: ByteArray) : Packet(0xA0.toByte(), data) {
    // Little-endian value of the first two bytes
    val seed = data.copyOfRange(0, 2).let { bytes ->
        var value = 0
        for (i in bytes.indices) {
            // Each byte is masked to 0..255 and shifted by 8*i, so bytes 0x34, 0x12 give 0x1234
            // (4660).
            value = value or ((bytes[i].toInt() and 0xff) shl (i * 8))
        }
        value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TokenSeed

        if (seed != other.seed) return false

        return true
    }

    override fun hashCode(): Int {
        return seed
    }

    override fun toString(): String {
        return "0xA0 Token Seed Req. Seed: $seed"
    }
}
