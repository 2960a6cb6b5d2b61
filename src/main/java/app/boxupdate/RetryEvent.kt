/*
 * A singleton effect with no payload, sent by retrySendCoroutine; it is not the same type as
 * UpdateBoxEvent.RetryEvent.
 */
package app.boxupdate

internal object RetryEvent : UpdateBoxEffect()
