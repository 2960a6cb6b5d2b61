/*
 * Reducer for a RecipientMsisdnChangedAction: copies its msisdn, phoneRegionCode and isValid into
 * stepOne's recipientMsisdn, phoneNumRegionCode and isRecipientMsisdnValid in one copy.
 */
package obvaZa.stepOne

class UpdateTrackingInfo(val action: ParcelAction) :
    (ObvaZaViewState) -> ObvaZaViewState {
    override fun invoke(sta: ObvaZaViewState): ObvaZaViewState {
        // Any other ParcelAction type throws on the first cast, so no field is changed.
        return sta.copy(
            stepOne = sta.stepOne.copy(
                recipientMsisdn = (action as ParcelAction.RecipientMsisdnChangedAction).msisdn,
                phoneNumRegionCode = (action as ParcelAction.RecipientMsisdnChangedAction).phoneRegionCode,
                isRecipientMsisdnValid = (action as ParcelAction.RecipientMsisdnChangedAction).isValid
            )
        )
    }

}
