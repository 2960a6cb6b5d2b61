package app.http

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RealConnection
import okio.Sink
import okio.Source
import java.io.IOException

/**
 * Writes HTTP requests to a connection and reads the responses back.
 */
interface Exchange {

  /**
   * The interceptor calls this first, before any body is created, flushed or finished.
   */
  @Throws(IOException::class)
  fun writeRequestHeaders(request: Request)

  @Throws(IOException::class)
  fun createRequestBody(request: Request, contentLength: Long): Sink

  @Throws(IOException::class)
  fun flushRequestBody()

  @Throws(IOException::class)
  fun finishRequest()

  @Throws(IOException::class)
  fun readResponseHeaders(expectContinue: Boolean): Response.Builder?

  fun cancel()

  val connection: RealConnection

  /**
   * Returns a source that reads the body of [response].
   */
  @Throws(IOException::class)
  fun openResponseBody(response: Response): Source

  /**
   * Passed along with openResponseBody's source to build the response body.
   */
  @Throws(IOException::class)
  fun reportedContentLength(response: Response): Long
}
