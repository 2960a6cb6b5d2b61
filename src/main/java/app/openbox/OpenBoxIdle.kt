/*
 * View event with no data; StartBTScanningAction emits it on the view model's events.
 */
package app.openbox

object OpenBoxIdle : OpenBoxViewEvent()
