package app.boxupdate

import app.boxupdate.UploadState.UploadStateIdle

/**
 * Only updateState changes to Idle. Every other field keeps its value.
 */
object ResetUploadStateReducer : (UpdateBoxViewState) -> UpdateBoxViewState {
  override fun invoke(state: UpdateBoxViewState): UpdateBoxViewState {
    return state.copy(updateState = UploadStateIdle)
  }
}
