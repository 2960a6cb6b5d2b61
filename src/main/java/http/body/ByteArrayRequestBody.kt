/*
 * Request body backed by a byte array slice; its length is byteCount, and writeTo hands offset,
 * byteCount and the array to the sink.
 */
package http.body

import fl.h

class ByteArrayRequestBody constructor(
  private val contentType: LocationsState,
  private val bytes: ByteArray,
  private val byteCount: Int,
  private val offset: Int
) : RequestBody() {
  override fun contentType(): LocationsState = contentType

  override fun contentLength(): Long = byteCount.toLong()

  override fun writeTo(sink: h) {
    sink.t0(offset, byteCount, this.bytes)
  }
}
