/*
 * A reducer that sets permissionsGranted to true and copies every other state field unchanged.
 */
package parcel.deliver.state

internal object ShowSheetReducer : (DeliverParcelViewState) -> DeliverParcelViewState {
    override fun invoke(state: DeliverParcelViewState): DeliverParcelViewState {
        return state.copy(
            permissionsGranted = true
        )
    }
}
