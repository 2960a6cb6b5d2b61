/*
 * Event sent by fetchBluetoothToken when the boxes fetch returns a non-success result.
 */
package app.openbox

import result.Result

internal data class TokenLoadingFailed(val errorResult: Result.ErrorResult): OpenBoxViewEvent()
