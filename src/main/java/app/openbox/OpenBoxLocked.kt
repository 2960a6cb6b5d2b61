/*
 * View event with no data; TryLaterAction emits it on the view model's events.
 */
package app.openbox

object OpenBoxLocked : OpenBoxViewEvent()
