package http.body

import fl.h
import java.io.IOException

/**
 * Subclasses that override contentLength must report exactly what writeTo writes; the default -1
 * means the length is unknown.
 */
abstract class RequestBody {
  /** Returns the Content-Type header for this body. */
  abstract fun contentType(): LocationsState?

  /** Returns the number of bytes that will be written to `sink` in a call to [writeTo], or -1 if that count is unknown. */
  @Throws(IOException::class)
  open fun contentLength(): Long = -1L

  /** Writes the content of this request to `sink`. */
  @Throws(IOException::class)
  abstract fun writeTo(sink: h)

  companion object
}
