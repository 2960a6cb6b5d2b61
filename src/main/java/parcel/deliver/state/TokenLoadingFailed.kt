package parcel.deliver.state

import result.Result

/**
 * Failed to load the token.
 */
data class TokenLoadingFailed(val errorResult: Result.ErrorResult) : ParcelAction()
