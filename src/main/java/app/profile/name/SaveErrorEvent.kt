/*
 * An event that carries the ErrorResult from a failed name update.
 */
package app.profile.name

import result.Result

class SaveErrorEvent(val errorResult: Result.ErrorResult) : UiEvent()
