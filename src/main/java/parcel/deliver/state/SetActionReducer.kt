package parcel.deliver.state

internal class SetActionReducer(private val action: DeliverAction) :
    (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(
        state: DeliverParcelViewState
    ): DeliverParcelViewState {
        // The action must be a BluetoothStateParcelAction; any other type throws ClassCastException
        // here.
        return state.copy(
            bluetoothEnabled = (action as DeliverAction.BluetoothStateParcelAction).isEnabled
        )
    }
}
