/*
 * Converts between ints and little-endian bytes. For example, toBytes(0x0102, 2) gives [0x02,
 * 0x01], and literal turns that array back into 0x0102.
 */
package app.model2

/**
 * Numbers as the box's frames carry them: little-endian, low byte first, like the token seed.
 */
object ParcelItemBinder {

    /** The low [size] bytes of [value], low byte first. */
    fun toBytes(value: Int, size: Int): ByteArray = ByteArray(size) { i -> (value shr (8 * i)).toByte() }

    /** The number that [bytes] hold, low byte first. */
    fun literal(bytes: ByteArray): Int {
        var value = 0
        for (i in bytes.indices) {
            // Masking with 0xff stops sign extension, so a byte of -1 adds 255 instead of setting
            // every higher bit.
            value = value or ((bytes[i].toInt() and 0xff) shl (8 * i))
        }
        return value
    }
}
