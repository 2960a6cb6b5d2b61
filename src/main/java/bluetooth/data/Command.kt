/*
 * Turns a command into a byte frame. The frame is type, inverted type, command code, data length,
 * the data, and then a two-byte CRC computed over all of those bytes.
 */
package bluetooth.data

import app.model2.ParcelItemBinder
import kotlin.experimental.inv

abstract class Command(val type: Byte, val commandCode: Byte, val data: ByteArray) {

    fun serialize(): ByteArray {

        // Only the low byte of data.size is kept, so a length of 256 is sent as 0. For
        // EmptyCommand the header is A0 5F E0 00.
        val bits = mutableListOf(type, type.inv(), commandCode, data.size.toByte(), *data.toTypedArray())

        val byteMsg = bits.toByteArray()

        // CRC-16 (polynomial 0x1021, initial value 0) over the frame, appended as two bytes
        val xorInt = 0
        var count = byteMsg.size

        val polynomial = 0x1021

        var crc = xorInt
        var index = 0

        // count and index step together, so each frame byte is processed once, most significant
        // bit first.
        while (count > 0 && index < byteMsg.size) {

            val b = byteMsg[index]
            for (i in 0..7) {
                var bit = b.toInt() shr (7 - i) and 1 == 1
                val c15 = crc shr 15 and 1 == 1
                crc = crc shl 1
                if (c15 xor bit)
                    crc = crc xor polynomial
            }

            count--
            index++
        }

        crc = crc xor 0
        // crc is shifted without masking, but only bit 15 is tested, so bits above it do not
        // affect the result and are removed here.
        crc = 0xFFFF and crc

        bits.addAll(ParcelItemBinder.toBytes(crc, 2).toList())

        val registers = bits.toByteArray()

        return registers
    }

}
