/*
 * Event holding a failed box-load error result and a fixed request key string.
 */
package app.openbox

import result.Result

internal class BoxesLoadFailed(val errorResult: Result.ErrorResult) : OpenBoxViewEvent() {
    val requestKey: String = "REQUEST_KEY_FAILED_LOADING_BOXES"
}
