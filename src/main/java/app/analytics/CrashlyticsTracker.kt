/*
 * Forwards the user id, user properties, log messages and errors to Firebase Crashlytics, and
 * accepts but drops events and super properties. As a LogSink it filters out listed network
 * failures and records HTTP-wrapped errors as a short summary exception.
 */
package app.analytics

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.infra.LogSink
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class CrashlyticsTracker(
  context: Context
) : AnalyticsTracker, LogSink {

  /**
   * Matched by exact runtime class in logError, so a subclass of SocketException is still
   * recorded.
   */
  private val ignoredExceptions = listOf(
    UnknownHostException::class,
    SocketException::class,
    SocketTimeoutException::class
  )

  private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

  private val customAttributes = LinkedHashMap<String, Any>()

  override fun <T> setUserProperty(property: UserProperty<T>, value: T) {
    crashlytics.setCustomKey(property.name, value.toString())
  }

  override fun <T> removeSuperProperty(property: UserProperty<T>) = Unit

  override fun <T> registerSuperProperty(property: UserProperty<T>, value: T) = Unit

  override fun <T> removeUserProperty(property: UserProperty<T>) {
    // The key stays on later reports, holding this marker instead of the old value.
    crashlytics.setCustomKey(property.name, "[Removed]")
  }

  override fun setUserId(userId: String) {
    crashlytics.setUserId(userId)
  }

  override fun logMessage(message: String) {
    crashlytics.log(message)
  }

  override fun logEvent(event: Event, params: Map<String, Any?>) = Unit

  override fun logError(t: Throwable) {
    if (t::class in ignoredExceptions) {
      return
    }

    // Only the direct cause is checked; for a 404 the recorded exception reads "HTTP 404: " plus
    // the response text, with a stack trace from this point.
    if (t.cause is HttpException) {
      val cause = t.cause as HttpException
      val message = "HTTP ${cause.code()}: ${cause.response()?.toString()}"
      val ex = Exception(message)
      crashlytics.recordException(ex)
    } else {
      crashlytics.recordException(t)
    }
  }

  override fun flush() = Unit
}
