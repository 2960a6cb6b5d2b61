/*
 * Event carrying the ErrorResult that deleteParcelCoroutine emits when removal fails.
 */
package app.parcel.delete

import result.Result

data class ShowRequestError(val errorResult: Result.ErrorResult) : DeleteAction()
