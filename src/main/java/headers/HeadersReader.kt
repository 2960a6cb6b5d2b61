package headers

import fl.i_2
import java.io.IOException
import http.body.q_2

/**
 * Reads the header lines of a received HTTP message up to the first blank line. Doesn't read
 * the first line; callers should read that themselves before calling this.
 */
class HeadersReader(val source: i_2) {
    /** Remaining number of bytes the header lines may take up. */
    var byteCount: Long = 256L * 1024

    /** Reads headers.  */
    @Throws(IOException::class)
    fun readHeaders(): q_2 {
        val result = q_2.a_2()
        // parse the result headers until the first blank line
        var line: String
        while (true) {
            // The remaining budget is passed on each read, so all header lines together share one
            // 256 KiB allowance.
            line = source.C(byteCount)
            byteCount -= line.length.toLong()
            // An empty line ends the header block and is not added to the result.
            if (line.isEmpty()) {
                return result.d()
            }
            result.b(line)
        }
    }

}
