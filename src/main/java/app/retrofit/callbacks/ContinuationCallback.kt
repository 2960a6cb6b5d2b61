/*
 * Bridges Retrofit callbacks and a Bluetooth device listener to one suspended coroutine. A
 * successful response resumes the coroutine with its non-null body. A null body or a non-2xx
 * status resumes it with an exception, and a transport failure resumes it with the Throwable
 * Retrofit gave.
 */
package app.retrofit.callbacks

import android.bluetooth.BluetoothDevice
import bluetooth.DeviceListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class ContinuationCallback(val continuation: CancellableContinuation<Any?>) : Callback<Any>, DeviceListener {
    /**
     * The device itself is dropped, so the waiting coroutine receives only Unit.
     */
    override fun onDevice(it: BluetoothDevice) {
        continuation.resume(Unit)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                continuation.resume(responseBody) // Unwrap Response<T>
            } else {
                // Response is successful but the body is null
                val invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                continuation.resumeWithException(KotlinNullPointerException("Response from " +
                        method.declaringClass.name +
                        '.' +
                        method.name +
                        " was null but response body type was declared as non-null"))
            }
        } else {
            // A non-2xx status gives an HttpException, which keeps the Response so the caller can
            // still read the status code and error body.
            continuation.resumeWithException(HttpException(response))
        }

    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
