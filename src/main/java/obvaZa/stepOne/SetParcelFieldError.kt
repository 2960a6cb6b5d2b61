/*
 * Reducer that replaces stepOne.parcelSender with a ParcelSenderChangedAction's sender; any other
 * action type fails the cast.
 */
package obvaZa.stepOne

class SetParcelFieldError(private val action: ParcelAction) :
    (ObvaZaViewState) -> ObvaZaViewState {
    override fun invoke(sta: ObvaZaViewState): ObvaZaViewState {
        return sta.copy(
            stepOne = sta.stepOne.copy(
                parcelSender = (action as ParcelAction.ParcelSenderChangedAction).parcelSender
            )
        )
    }

}
