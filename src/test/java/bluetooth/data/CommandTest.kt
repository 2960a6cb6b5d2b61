/*
 * Checks that command objects serialize to exact frames, each one compared whole against an
 * expected byte array.
 */
package bluetooth.data

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommandTest {

    /**
     * Each Int is narrowed with toByte, so values above 0x7F fit as negative bytes.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun tokenFrameCarriesTheDecodedTokenAndItsCrc() {
        // Type, its complement, command code, length, the Base64-decoded token, then the
        // CRC-16/XMODEM of all of that, low byte first (0x8A75).
        assertArrayEquals(
            bytes(0xA0, 0x5F, 0x00, 0x03, 0x01, 0x02, 0x03, 0x75, 0x8A),
            TokenReq("AQID").serialize()
        )
    }

    @Test
    fun numbersGoLowByteFirst() {
        // The same frame layout as the token frame, with the number as its payload.
        assertArrayEquals(
            bytes(0x41, 0xBE, 0x00, 0x04, 0x78, 0x56, 0x34, 0x12, 0x03, 0x28),
            AuthenticateCommand(0x12345678).serialize()
        )
    }
}
