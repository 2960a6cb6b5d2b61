package app.boxupdate

object LaunchSetStateDefault : Function1<UpdateBoxViewState, UpdateBoxViewState> {
    /**
     * Marks the upload canceled and restarts the attempt count at 1.
     */
    override fun invoke(state: UpdateBoxViewState) = state.copy(
            updateState = UploadState.Canceled,
            attempt = 1
    )
}
