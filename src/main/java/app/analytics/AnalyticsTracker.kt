package app.analytics

/**
 * A common sink for analytics backends. An implementation may ignore calls it does not support by
 * doing nothing.
 */
internal interface AnalyticsTracker {

  fun <T> setAttribute(property: UserProperty<T>, value: T)

  fun <T> setCustomAttribute(property: UserProperty<T>, value: T)

  fun <T> removeCustomAttribute(property: UserProperty<T>)

  fun <T> removeUserProperty(property: UserProperty<T>)

  fun setUserId(userId: String)

  fun logEvent(event: Event, properties: LinkedHashMap<String, Any>)

  fun flush()
}
