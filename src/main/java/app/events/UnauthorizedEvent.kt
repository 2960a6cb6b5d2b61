package app.events

/**
 * Posted on the default EventBus when the server no longer accepts the session token (HTTP 401);
 * MainActivity answers it by logging out.
 */
object UnauthorizedEvent
