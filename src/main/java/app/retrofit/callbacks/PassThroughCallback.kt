/*
 * Hands the whole Retrofit Response to the coroutine whatever its status, so the caller must check
 * isSuccessful itself. Only onFailure resumes with an exception.
 */
package app.retrofit.callbacks

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PassThroughCallback(val continuation: CancellableContinuation<Any?>) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
