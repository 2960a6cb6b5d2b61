/*
 * Data-less singleton view event; one shared instance serves every emission.
 */
package app.openbox

internal object TokenLoading : OpenBoxViewEvent()
