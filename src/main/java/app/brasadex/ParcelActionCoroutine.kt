/*
 * Turns a SelectParcel action into a ShowParcelDetails event on the view model's event channel.
 * Any other action fails the cast.
 */
package app.brasadex

import me.direct4.business.parcel.search.BrasaDexViewModel

suspend fun performParcelAction(viewModel: BrasaDexViewModel, action: BrasaDexAction) {
    val deliveryDto = (action as BrasaDexAction.SelectParcel).companyDeliveryDto
    viewModel.eventChannel.send(
        ParcelDetailsEvent.ShowParcelDetails(
            deliveryDto.id,
            deliveryDto
        )
    )

}
