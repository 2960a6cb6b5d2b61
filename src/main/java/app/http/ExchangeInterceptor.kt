package app.http

import d7.u_2
import fl.q_2
import http.body.c0_2
import http.body.s_2
import java.io.IOException
import java.net.ProtocolException

/** This is the last interceptor in the chain. It makes a network call to the server. */
class ExchangeInterceptor(
    val forWebSocket: Boolean,
) : s_2 {

  @Throws(IOException::class)
  override fun a(chain: RealInterceptorChain): c0_2 {
    val exchange = checkNotNull(chain.exchange)
    val request = chain.request
    val requestBody = request.e
    // Taken before the headers are written, so it marks when sending began.
    val sentRequestMillis = System.currentTimeMillis()

    try {
      exchange.f.writeRequestHeaders(request)
    } catch (e: IOException) {
      exchange.c(e)
      throw e
    }

    var responseBuilder: c0_2.a_2? = null
    if (u_2.s(request.c) && requestBody != null) {
      // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
      // Continue" response before transmitting the request body. If we don't get that, return
      // the response for the client to inspect.
      if ("100-continue".equals(request.d.e("Expect"), ignoreCase = true)) {
        try {
          exchange.f.flushRequestBody()
        } catch (e: IOException) {
          exchange.c(e)
          throw e
        }

        // A null builder here means the body should be sent. A non-null one is the server's early
        // answer, and the body is skipped.
        responseBuilder = exchange.b(true)
      }

      if (responseBuilder == null) {
        exchange.a = false
        val contentLength = request.e!!.a()
        val rawRequestBody = exchange.f.createRequestBody(request, contentLength)
        val bufferedRequestBody = q_2.a(exchange.a_2(rawRequestBody, contentLength))
        requestBody.c(bufferedRequestBody)
        // Closing the buffered sink flushes the last buffered bytes before finishRequest runs.
        bufferedRequestBody.close()
      } else {
        // The body was never written, so this path reports the request as finished without one.
        exchange.c.i(exchange, true, false, null)

        // Close the connection if it cannot be reused.
        if (exchange.b.f == null) {
          exchange.f.connection.k()
        }
      }
    } else {
      exchange.c.i(exchange, true, false, null)
    }

    try {
      exchange.f.finishRequest()
    } catch (e: IOException) {
      exchange.c(e)
      throw e
    }

    if (responseBuilder == null) {
      // When expectContinue is false a response builder is required, and null fails here.
      responseBuilder = exchange.b(false)!!
    }

    responseBuilder.a = request
    responseBuilder.e = exchange.b.d
    // Sent and received times bracket the whole exchange, so the header write is counted too.
    responseBuilder.k = sentRequestMillis
    responseBuilder.l = System.currentTimeMillis()

    var response = responseBuilder.a()
    var code = response.x
    if (code == 100) {
      // Server sent a 100-continue even though we did not request one. Try again to read the
      // actual response status.
      responseBuilder = exchange.b(false)!!
      responseBuilder.a = request
      responseBuilder.e = exchange.b.d
      responseBuilder.k = sentRequestMillis
      responseBuilder.l = System.currentTimeMillis()

      response = responseBuilder.a()
      code = response.x
    }

    val finalResponse: c0_2 = if (forWebSocket && code == 101) {
      // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
      val builder = c0_2.a_2(response)
      builder.g = tk.c_2.c
      builder.a()
    } else {
      val builder = c0_2.a_2(response)
      val body = try {
        val contentType = c0_2.c(response, "Content-Type")
        val contentLength = exchange.f.reportedContentLength(response)
        val rawSource = exchange.f.openResponseBody(response)
        RealResponseBody(contentType, contentLength, q_2.b(exchange.b(rawSource, contentLength)))
      } catch (e: IOException) {
        exchange.c(e)
        throw e
      }
      builder.g = body
      builder.a()
    }
    // A close requested by either the request or the response keeps this connection from being
    // reused.
    if ("close".equals(finalResponse.u.d.e("Connection"), ignoreCase = true) ||
        "close".equals(c0_2.c(finalResponse, "Connection"), ignoreCase = true)
    ) {
      exchange.f.connection.k()
    }

    if (code == 204 || code == 205) {
      val body = finalResponse.A
      // 204 and 205 carry no body. A positive length is rejected, while an unknown length (-1) or
      // zero passes.
      if ((body?.b() ?: -1L) > 0L) {
        throw ProtocolException(
            "HTTP $code had non-zero Content-Length: ${finalResponse.A?.b()}")
      }
    }
    return finalResponse
  }
}
