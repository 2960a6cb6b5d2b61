package app.events

/**
 * Posted on the app's EventBus when the app language was changed; open activities recreate
 * themselves with the new locale.
 */
object LanguageChangedEvent
