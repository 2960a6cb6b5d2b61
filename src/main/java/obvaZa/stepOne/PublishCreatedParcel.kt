/*
 * A state reducer for a DeliveryContentChangedAction: copies its deliveryContent into stepOne and,
 * when parcelDataProviderEnabled, also pushes it to the view model's trackingNumberFlow.
 */
package obvaZa.stepOne

import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

class PublishCreatedParcel(val viewModel: ObvaZaViewModel, val action: ParcelAction) :
    (ObvaZaViewState) -> ObvaZaViewState {
    override fun invoke(state: ObvaZaViewState): ObvaZaViewState {
        if (state.stepOne.parcelDataProviderEnabled) {
            // This side effect happens before the new state is returned; action must be a
            // DeliveryContentChangedAction or the cast throws.
            viewModel.trackingNumberFlow.value =
                (action as ParcelAction.DeliveryContentChangedAction).deliveryContent
        }
        return state.copy(
            stepOne = state.stepOne.copy(
                deliveryContent =
                (action as ParcelAction.DeliveryContentChangedAction).deliveryContent
            )
        )
    }
}
