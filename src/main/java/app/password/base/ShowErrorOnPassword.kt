/*
 * Data-class effect carrying the failed sign-in result for display on the password field.
 */
package app.password.base

import result.Result

data class ShowErrorOnPassword(
    val errorResult: Result.ErrorResult
) : Effect()
