/*
 * Defines the contract each analytics backend implements: user and super properties, user id,
 * events with parameters, and a flush.
 */
package app.analytics

interface AnalyticsTracker {

  fun <T> setUserProperty(property: UserProperty<T>, value: T)

  fun <T> registerSuperProperty(property: UserProperty<T>, value: T)

  fun <T> removeSuperProperty(property: UserProperty<T>)

  fun <T> removeUserProperty(property: UserProperty<T>)

  fun setUserId(userId: String)

  fun logEvent(event: Event, params: Map<String, Any?>)

  fun flush()
}
