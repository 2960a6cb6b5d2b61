/*
 * Cancels the held Retrofit call on every invocation, whatever Throwable is passed in.
 */
package app.retrofit.callbacks

import retrofit2.Call

class CallCancelOnFailure(val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
