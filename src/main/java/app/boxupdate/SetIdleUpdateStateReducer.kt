package app.boxupdate

/**
 * Marks the upload as retryable; all other fields stay unchanged.
 */
internal object SetIdleUpdateStateReducer :
    (UpdateBoxViewState) -> UpdateBoxViewState by({ viewState ->
        viewState.copy(updateState = UploadState.UploadStateRetry)
    })
