package app.boxupdate

/**
 * Marks the upload as done and the box as installing; all other fields stay unchanged.
 */
internal object SetIdleUpdateStateReducer :
    (UpdateBoxViewState) -> UpdateBoxViewState by({ viewState ->
        viewState.copy(updateState = UploadState.InProgress)
    })
