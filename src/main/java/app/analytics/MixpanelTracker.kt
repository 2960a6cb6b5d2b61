/*
 * Forwards every tracker call to one MixpanelAPI instance built from the Context. Property names
 * become Mixpanel keys. User properties go to the people profile, and super properties are
 * attached to later events. Properties in ignoredProperties are dropped by both setters but not by
 * the removal methods.
 */
package app.analytics

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MixpanelTracker @Inject constructor(context: Context) : AnalyticsTracker {

    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false)

    private val ignoredProperties = setOf<UserProperty<*>>(UserProperty.BuildNumberProperty)

    override fun logEvent(event: Event, params: Map<String, Any?>) {
        mixpanel.trackMap(event.name, params)
    }

    override fun <T> removeUserProperty(property: UserProperty<T>) {
        mixpanel.people.unset(property.name)
    }

    override fun <T> removeSuperProperty(property: UserProperty<T>) {
        mixpanel.unregisterSuperProperty(property.name)
    }

    override fun setUserId(userId: String) {
        mixpanel.identify(userId)
        // Identifies both the event stream and the people profile with the same id.
        mixpanel.people.identify(userId)
    }

    override fun flush() {
        // reset clears the stored identity and super properties before flush sends the queued
        // events.
        mixpanel.reset()
        mixpanel.flush()
    }

    override fun <T> registerSuperProperty(property: UserProperty<T>, value: T) {
        // Keeps the build number that CompositeTracker registers at construction out of Mixpanel.
        if (property in ignoredProperties) return
        mixpanel.registerSuperPropertiesMap(mapOf(property.name to value))
    }

    override fun <T> setUserProperty(property: UserProperty<T>, value: T) {
        if (property in ignoredProperties) return
        mixpanel.people.set(property.name, value)
    }
}
