/*
 * Sends events and two allowed user properties to Firebase Analytics. Super properties are kept in
 * an ordered map and added to each non-screen event, so they only tag events logged after
 * registerSuperProperty. Keys are normalized and JSON arrays converted before values go into a
 * Bundle.
 */
package app.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import org.json.JSONArray
import app.ui.options.AnalyticsParameter

internal class FirebaseAnalyticsTracker(
  context: Context
) : AnalyticsTracker {

  private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

  /**
   * Insertion order decides which super properties fit under the 25-parameter cap in logEvent.
   */
  private val pendingParameters = linkedMapOf<String, Any>()

  /**
   * Only these properties reach Firebase. Others are ignored by setUserProperty and
   * removeUserProperty.
   */
  private val eventNameMap: Map<UserProperty<*>, String> = mapOf(
    UserProperty.BuildNumberProperty to "build_number",
    UserProperty.UserCompaniesProperty to "user_companies"
  )

  override fun <T> removeUserProperty(property: UserProperty<T>) {
    eventNameMap[property]
      ?.let { firebaseAnalytics.setUserProperty(it, null) }
  }

  override fun <T> registerSuperProperty(property: UserProperty<T>, value: T) {
    // A null value fails here with a NullPointerException.
    pendingParameters[property.name] = value!!
  }

  override fun <T> removeSuperProperty(property: UserProperty<T>) {
    pendingParameters.remove(property.name)
  }

  override fun setUserId(userId: String) {
    firebaseAnalytics.setUserId(userId)
  }

  override fun <T> setUserProperty(property: UserProperty<T>, value: T) {
    // A JSONArray becomes its elements quoted and run together, so ["a","b"] gives "a""b"; a null
    // value becomes the text "null".
    eventNameMap[property]?.let { name ->
      val attributeValue: Any? = if (value is JSONArray) {
        (0 until value.length())
          .map { value.getString(it) }
          .joinToString(separator = "") { "\"$it\"" }
      } else {
        value
      }

      // Maximum user property key/value length 24/36 characters
      firebaseAnalytics.setUserProperty(
        name.take(24),
        attributeValue.toString().take(36)
      )
    }
  }

  override fun logEvent(event: Event, properties: Map<String, Any?>) {
    // Screen events ignore the passed map and log as screen_view, with the screen name from the
    // event's own properties.
    if (event is Event.ScreenOpenedEvent) {
      val bundle = bundleOf(
        "screen_name" to event.properties[AnalyticsParameter.SCREEN]
      )

      firebaseAnalytics.logEvent("screen_view", bundle)
      return
    }

    val bundle = bundleOf(
      *properties.toList()
        .map { (key, value) -> key.sanitizeKey() to value.unwrapJsonArray() }
        .toTypedArray()
    )

    // Super properties only fill free slots: 20 event parameters leave room for 5, and 25 or more
    // leave none; putAll lets a super property overwrite an event parameter with the same
    // sanitized key.
    if (bundle.size() < 25) {
      val pending = bundleOf(
        *pendingParameters.toList()
          .map { (key, value) -> key.sanitizeKey() to value.unwrapJsonArray() }
          .take(25 - bundle.size())
          .toTypedArray()
      )

      bundle.putAll(pending)
    }

    firebaseAnalytics.logEvent(event.name.sanitizeKey(), bundle)
  }

  override fun flush() = Unit

  companion object {

    /**
     * For example "Proof Photo" becomes "proof_photo"; longer keys are cut to 40 characters.
     */
    private fun String.sanitizeKey(): String =
      replace(" ", "_").lowercase(Locale.ENGLISH).take(40)

    private fun Any?.unwrapJsonArray(): Any? =
      when (this) {
        is JSONArray -> (0 until length())
          .map { getString(it) }
          .toTypedArray()
        else -> this
      }
  }
}
