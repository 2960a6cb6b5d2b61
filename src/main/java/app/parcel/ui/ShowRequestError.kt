/*
 * Effect wrapping a failed request's error result; the field is reassignable.
 */
package app.parcel.ui

import result.Result

data class ShowRequestError(var errorResult: Result.ErrorResult) : ParcelDetailsEffect()
