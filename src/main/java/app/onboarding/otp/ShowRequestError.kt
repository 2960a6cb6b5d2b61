/*
 * Effect carrying a failed request's error result, which may be null.
 */
package app.onboarding.otp

import result.Result

data class ShowRequestError(
    var errorResult: Result.ErrorResult?
) : ViewEffect()
