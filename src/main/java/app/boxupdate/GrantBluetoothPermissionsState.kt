/*
 * A reducer that replaces the whole screen stack with the Bluetooth permission step.
 */
package app.boxupdate

object GrantBluetoothPermissionsState : Function1<UpdateBoxViewState, UpdateBoxViewState> {
    override fun invoke(state: UpdateBoxViewState) = state.copy(
            screenStack = listOf(UpdateStep.GRANT_BLUETOOTH_PERMISSIONS)
    )
}
