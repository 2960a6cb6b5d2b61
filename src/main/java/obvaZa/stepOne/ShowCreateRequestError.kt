/*
 * Action carrying an error Result for the user to be shown.
 */
package obvaZa.stepOne

import result.Result

data class ShowCreateRequestError(
    val errorResult: Result.ErrorResult
) : ObvaZaAction()
