/*
 * Fans every tracker call out to the injected set of AnalyticsTracker implementations, so callers
 * talk to one object instead of each provider. On construction it records the build number and
 * Android API level through registerProperty, which uses the property's scope to decide between
 * super and user properties and removes a property when its value is null. Events pass through
 * normalizeAndTrack, which turns property keys into their label strings before logEvent writes a
 * debug line and forwards the event. setUserId and flush also emit login and logout events around
 * the provider calls.
 */
package app.analytics

import android.os.Build
import app.base.AppBuildConfig
import app.ui.options.ScreenName
import dagger.Reusable
import javax.inject.Inject
import app.logging.AppLogger

@Reusable
class CompositeTracker @Inject constructor(
    private val providers: Set<@JvmSuppressWildcards AnalyticsTracker>,
    appBuildConfig: AppBuildConfig,
) : AnalyticsTracker {

    /**
     * Runs after the providers set is assigned, so these two properties reach every injected
     * tracker from the start.
     */
    init {
        registerProperty(UserProperty.BuildNumberProperty, appBuildConfig.buildNumber)
        registerProperty(UserProperty.AndroidApiVersionProperty, Build.VERSION.SDK_INT)
    }

    fun normalizeAndTrack(event: Event) {
        // If two keys map to the same label, mapKeys keeps the later entry's value.
        val properties = event.properties.mapKeys { it.key.label }
        logEvent(event, properties)
    }

    override fun <T> removeUserProperty(property: UserProperty<T>) {
        providers.forEach { it.removeUserProperty(property) }
    }

    override fun <T> removeSuperProperty(property: UserProperty<T>) {
        providers.forEach { it.removeSuperProperty(property) }
    }

    override fun setUserId(userId: String) {
        providers.forEach { it.setUserId(userId) }
        // Sent only after every provider has received the new id.
        normalizeAndTrack(Event.LoggedInEvent)
    }

    fun track(event: Event) = normalizeAndTrack(event)

    fun trackScreen(screen: ScreenName) {
        normalizeAndTrack(Event.ScreenOpenedEvent(screen))
    }

    override fun flush() {
        // Logged before any provider flushes, so the logout event is still queued when each
        // provider flushes.
        normalizeAndTrack(Event.LoggedOutEvent)
        providers.forEach { it.flush() }
    }

    override fun <T> registerSuperProperty(property: UserProperty<T>, value: T) {
        providers.forEach { it.registerSuperProperty(property, value) }
    }

    override fun <T> setUserProperty(property: UserProperty<T>, value: T) {
        providers.forEach { it.setUserProperty(property, value) }
    }

    override fun logEvent(event: Event, params: Map<String, Any?>) {
        AppLogger.d("Tracking: Event \"${event.name}\"   >>>   $params")
        providers.forEach { it.logEvent(event, params) }
    }

    /**
     * For example, scope Both with a null value removes both the super and the user property.
     * Scope Simple with value 5 only calls setUserProperty. Any other scope falls to the else
     * branches and does nothing.
     */
    fun <T> registerProperty(property: UserProperty<T>, value: T?) {
        when (property.scope) {
            TrackingAt.Registration, TrackingAt.Both -> value?.let {
                registerSuperProperty(property, it)
                AppLogger.i("Tracking: Registered Super Property   >>> \"${property.name}\": $it")
            }
                ?: kotlin.run {
                    removeSuperProperty(property)
                    AppLogger.i("Tracking: Removed Super Property      >>> \"${property.name}\"")
                }
            else -> Unit
        }
        when (property.scope) {
            TrackingAt.Simple, TrackingAt.Both -> value?.let {
                setUserProperty(property, it)
                AppLogger.i("Tracking: Registered User Property    >>> \"${property.name}\": $it")
            }
                ?: let {
                    removeUserProperty(property)
                    AppLogger.i("Tracking: Removed User Property       >>> \"${property.name}\"")
                }
            else -> Unit
        }
    }

}
