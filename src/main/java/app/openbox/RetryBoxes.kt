/*
 * Data-less singleton event of the open-box screen; one shared instance serves every use.
 */
package app.openbox

internal object RetryBoxes : OpenBoxViewEvent()
