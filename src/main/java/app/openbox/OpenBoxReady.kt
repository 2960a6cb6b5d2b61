/*
 * OpenBoxViewEvent with no data; as an object it is one shared instance.
 */
package app.openbox

object OpenBoxReady : OpenBoxViewEvent()
