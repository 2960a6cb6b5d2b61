/*
 * Effect carrying a reset-request error; as a plain class it compares by identity.
 */
package app.password.base

import result.Result

class ShowLoginError(
    val errorResult: Result.ErrorResult
) : Effect()
