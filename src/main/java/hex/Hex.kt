package hex

/** "0xA3" for the byte 0xA3. */
fun Byte.toHex(): String = "0x%02X".format(this)

/** "A3 01 FF" for those bytes. */
fun ByteArray.toHexString(): String = joinToString(" ") { "%02X".format(it) }
