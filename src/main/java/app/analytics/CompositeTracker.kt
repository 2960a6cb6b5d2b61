package app.analytics

import android.os.Build
import app.base.AppBuildConfig
import app.ui.options.ScreenName
import dagger.Reusable
import javax.inject.Inject
import nl.AppLogger

@Reusable
class CompositeTracker @Inject constructor(
    private val providers: Set<@JvmSuppressWildcards AnalyticsTracker>,
    appBuildConfig: AppBuildConfig,
) : AnalyticsTracker {

    init {
        registerProperty(TrackingProperty.Unsigned.appVersionBuild, appBuildConfig.buildNumber)
        registerProperty(TrackingProperty.Device.androidVersion, Build.VERSION.SDK_INT)
    }

    fun normalizeAndTrack(event: AnalyticsEvent) {
        // Keys become their label strings, and keys that share a label collapse into one, with the
        // last one winning.
        val properties = event.parameters.mapKeys { it.key.label }
        logEvent(event, properties)
    }

    override fun <T> removeUserProperty(property: TrackingProperty<T>) {
        providers.forEach { it.removeUserProperty(property) }
    }

    override fun <T> removeSuperProperty(property: TrackingProperty<T>) {
        providers.forEach { it.removeSuperProperty(property) }
    }

    override fun setUserId(userId: String) {
        providers.forEach { it.setUserId(userId) }
        // Sent after every provider has the id, so the event is attributed to that user.
        normalizeAndTrack(AnalyticsEvent.LoggedIn)
    }

    fun trackScreen(screen: ScreenName) {
        normalizeAndTrack(AnalyticsEvent.ScreenOpened(screen))
    }

    override fun flush() {
        // Logged before the providers flush and reset, so it still carries the outgoing identity.
        normalizeAndTrack(AnalyticsEvent.LoggedOut)
        providers.forEach { it.flush() }
    }

    override fun <T> registerSuperProperty(property: TrackingProperty<T>, value: T) {
        providers.forEach { it.registerSuperProperty(property, value) }
    }

    override fun <T> setUserProperty(property: TrackingProperty<T>, value: T) {
        providers.forEach { it.setUserProperty(property, value) }
    }

    override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        AppLogger.d("Tracking: Event \"${event.name}\"   >>>   $params")
        providers.forEach { it.logEvent(event, params) }
    }

    /**
     * A null value removes the property. Registration scope affects super properties, Simple
     * affects user properties, and Both affects both; any other scope is skipped.
     */
    private fun <T> registerProperty(property: TrackingProperty<T>, value: T?) {
        when (property.scope) {
            TrackingAt.Registration, TrackingAt.Both -> value?.let {
                registerSuperProperty(property, it)
                AppLogger.i("Tracking: Registered Super Property   >>> \"${property.key}\": $it")
            }
                ?: kotlin.run {
                    removeSuperProperty(property)
                    AppLogger.i("Tracking: Removed Super Property      >>> \"${property.key}\"")
                }
            else -> Unit
        }
        when (property.scope) {
            TrackingAt.Simple, TrackingAt.Both -> value?.let {
                setUserProperty(property, it)
                AppLogger.i("Tracking: Registered User Property    >>> \"${property.key}\": $it")
            }
                ?: let {
                    removeUserProperty(property)
                    AppLogger.i("Tracking: Removed User Property       >>> \"${property.key}\"")
                }
            else -> Unit
        }
    }

}
