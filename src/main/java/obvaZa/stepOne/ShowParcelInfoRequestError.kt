/*
 * Carries a Result.ErrorResult as an ObvaZaAction for the view to handle.
 */
package obvaZa.stepOne

import result.Result

data class ShowParcelInfoRequestError(val errorResult: Result.ErrorResult) : ObvaZaAction() {


}
