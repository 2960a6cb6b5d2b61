/*
 * Closed set of one-shot events the cancel flow sends out.
 */
package app.cancelconfirm

sealed class CancelEvent
