/*
 * A function object that cancels its Retrofit call whenever it is invoked and ignores the cause.
 */
package app.retrofit.callbacks

import retrofit2.Call

class CallCancelOnError(val call: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
