/*
 * Event carrying a failed result plus a tag naming the failed request.
 */
package onboarding.reset

import result.Result

class ResetError(val errorResult: Result.ErrorResult, val source: String?) : ResetEvent()
