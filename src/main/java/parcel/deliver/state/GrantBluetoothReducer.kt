/*
 * A reducer that replaces the whole screen stack with the single grant-Bluetooth-permissions step,
 * dropping any earlier steps.
 */
package parcel.deliver.state

internal object GrantBluetoothReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(
        state: DeliverParcelViewState
    ): DeliverParcelViewState {
        return state.copy(
            screenStack = listOf(DeliverStep.GRANT_BLUETOOTH_PERMISSIONS)
        )
    }
}
