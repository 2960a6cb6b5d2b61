/*
 * Event carrying the error result of a failed profile deletion.
 */
package account.delete

import result.Result

internal class DeleteFailed(val error: Result.ErrorResult) : Action()
