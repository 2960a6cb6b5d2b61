package app.events

/**
 * Posted on the default EventBus when the server refuses a call because the user's profile lacks
 * data it needs.
 */
object UpdateProfileEvent
