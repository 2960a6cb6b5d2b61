/*
 * When invoked with any cause, including null, it cancels the wrapped Retrofit call.
 */
package app.retrofit.callbacks

import retrofit2.Call

class CallCancelOnException(val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
