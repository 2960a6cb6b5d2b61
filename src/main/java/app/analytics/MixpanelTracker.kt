package app.analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MixpanelTracker @Inject constructor(context: Context) : AnalyticsTracker {

    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false)

    /**
     * Never reaches Mixpanel as a super or user property, because both setters return early for
     * it.
     */
    private val ignoredProperties = setOf(TrackingProperty.Unsigned.appVersionBuild)

    override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        mixpanel.trackMap(event.name, params)
    }

    override fun <T> removeUserProperty(property: TrackingProperty<T>) {
        mixpanel.people.unset(property.key)
    }

    override fun <T> removeSuperProperty(property: TrackingProperty<T>) {
        mixpanel.unregisterSuperProperty(property.key)
    }

    override fun setUserId(userId: String) {
        // Ties both tracked events and the people profile to the same id.
        mixpanel.identify(userId)
        mixpanel.people.identify(userId)
    }

    override fun flush() {
        // Clears identity and super properties before the queue is sent; CompositeTracker logs
        // LoggedOut before calling this.
        mixpanel.reset()
        mixpanel.flush()
    }

    override fun <T> registerSuperProperty(property: TrackingProperty<T>, value: T) {
        if (property in ignoredProperties) return
        mixpanel.registerSuperPropertiesMap(mapOf(property.key to value))
    }

    override fun <T> setUserProperty(property: TrackingProperty<T>, value: T) {
        if (property in ignoredProperties) return
        mixpanel.people.set(property.key, value)
    }
}
