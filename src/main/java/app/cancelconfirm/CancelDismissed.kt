/*
 * Event sent after a successful cancel request, carrying no data.
 */
package app.cancelconfirm

object CancelDismissed : CancelEvent()
