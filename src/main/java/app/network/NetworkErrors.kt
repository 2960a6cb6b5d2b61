/*
 * Maps the exceptions of server calls to the Result error cases that callers branch on. Unknown
 * hosts and socket errors count as no connection, timeouts have their own case, and anything else
 * is wrapped as Thrown.
 */
package app.network

import me.direct4.business.data.utils.ServerException
import me.direct4.business.data.utils.UnauthorizedTokenException
import result.Result
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The server's error number for a user whose profile lacks data that the call needs. */
const val INCOMPLETE_PROFILE_ERROR = 10014

/**
 * Which failure an exception of a server call stands for. The checks run in this order, so an
 * unauthorised answer wins over the server error it also is.
 */
fun mapNetworkError(e: Throwable): Result.ErrorResult = when (e) {
    is UnauthorizedTokenException -> Result.ErrorResult.Unauthorized
    is ServerException ->
        if (e.code == INCOMPLETE_PROFILE_ERROR) Result.ErrorResult.IncompleteProfileError
        else Result.ErrorResult.ServerError(e.code, e.message)
    is UnknownHostException, is SocketException -> Result.ErrorResult.NoConnection
    is SocketTimeoutException -> Result.ErrorResult.Timeout
    else -> Result.ErrorResult.Thrown(e)
}

/**
 * Both forms would compile to the same static mapNetworkError(Throwable) in this file's class; the
 * JvmName keeps them apart.
 */
@JvmName("mapThrownNetworkError")
fun Throwable.mapNetworkError(): Result.ErrorResult = mapNetworkError(this)
