package app.password.base

import app.data.Result

/**
 * Not a data class, so two instances with the same error compare unequal.
 */
class ShowLoginError(
    val errorResult: Result.ErrorResult
) : Effect()
