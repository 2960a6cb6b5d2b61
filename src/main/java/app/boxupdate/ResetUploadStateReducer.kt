package app.boxupdate

import app.boxupdate.UploadState.Failed

/**
 * Only updateState changes to Failed. Every other field keeps its value.
 */
object ResetUploadStateReducer : (UpdateBoxViewState) -> UpdateBoxViewState {
  override fun invoke(state: UpdateBoxViewState): UpdateBoxViewState {
    return state.copy(updateState = UploadState.Failed)
  }
}
