// Stand-in for outside code: `g5.a_2` is the minified OkHttp interceptor that AppComponent (case 25)
// builds from the app context and adds after the auth-header interceptor, beside the Flipper
// plugins: a debug HTTP inspector no registry identifies. It records each exchange in the app's
// log and hands the request on unchanged.
package g5

import android.content.Context
import app.logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Response

class a_2(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val started = System.nanoTime()
        val response = chain.proceed(request)
        AppLogger.d("${context.packageName} ${request.method} ${request.url} -> ${response.code} (${(System.nanoTime() - started) / 1_000_000} ms)")
        return response
    }
}
