package app.boxupdate

object LaunchSetStateDefault : Function1<UpdateBoxViewState, UpdateBoxViewState> {
    /**
     * Switches to starting Bluetooth mode by voice token and restarts the attempt count at 1.
     */
    override fun invoke(state: UpdateBoxViewState) = state.copy(
            updateState = UploadState.StartingBluetoothMode,
            attempt = 1
    )
}
