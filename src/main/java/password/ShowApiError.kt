/*
 * Event carrying an error result from registration so the screen can show it.
 */
package password

import result.Result

internal class ShowApiError(internal val errorResult: Result.ErrorResult) : ParcelAction()
