/*
 * Effect carrying a failed request's error, which the sheet shows in an AlertDialogFragment.
 */
package app.hilt.base

import result.Result

data class ShowRequestError(
    val errorResult: Result.ErrorResult?
): ScanBoxEffect()
