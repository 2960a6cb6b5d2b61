package app.http

import okhttp3.Request as x_2
import okhttp3.Response as c0_2
import okhttp3.internal.connection.RealConnection
import okio.Sink as b0_2
import okio.Source as d0_2
import java.io.IOException

/**
 * Writes HTTP requests to a connection and reads the responses back.
 */
interface Exchange {

  /**
   * The interceptor calls this first, before any body is created, flushed or finished.
   */
  @Throws(IOException::class)
  fun writeRequestHeaders(request: x_2)

  @Throws(IOException::class)
  fun createRequestBody(request: x_2, contentLength: Long): b0_2

  @Throws(IOException::class)
  fun flushRequestBody()

  @Throws(IOException::class)
  fun finishRequest()

  @Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): c0_2.Builder?

  fun cancel()

  val connection: RealConnection

  /**
   * Returns a source that reads the body of [response].
   */
  @Throws(IOException::class)
  fun openResponseBody(response: c0_2): d0_2

  /**
   * Passed along with openResponseBody's source to build the response body.
   */
  @Throws(IOException::class)
  fun reportedContentLength(response: c0_2): Long
}
