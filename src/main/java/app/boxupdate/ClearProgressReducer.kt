package app.boxupdate

import app.boxupdate.UploadState.UploadStateInProgress

object ClearProgressReducer : (UpdateBoxViewState) -> UpdateBoxViewState {
  override fun invoke(state: UpdateBoxViewState): UpdateBoxViewState {
    // Sets progress to InProgress(0), not Idle, so progress still shows at zero.
    return state.copy(updateState = UploadStateInProgress(0))
  }
}
