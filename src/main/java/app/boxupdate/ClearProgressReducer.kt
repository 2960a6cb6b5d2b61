package app.boxupdate

import app.boxupdate.UploadState.Uploading

object ClearProgressReducer : (UpdateBoxViewState) -> UpdateBoxViewState {
  override fun invoke(state: UpdateBoxViewState): UpdateBoxViewState {
    // Sets progress to Uploading(0), not Idle, so progress still shows at zero.
    return state.copy(updateState = UploadState.Uploading(0))
  }
}
