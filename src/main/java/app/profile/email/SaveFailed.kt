/*
 * Event carrying the error result of a failed email update.
 */
package app.profile.email

import result.Result

class SaveFailed(
    val result: Result.ErrorResult
) : EmailAction()
