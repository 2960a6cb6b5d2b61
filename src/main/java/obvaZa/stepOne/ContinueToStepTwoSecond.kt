/*
 * Sends a tracking-number validation error event, with code 1 selecting the first ValidationError
 * constant.
 */
package obvaZa.stepOne

import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

suspend fun ObvaZaViewModel.continueToStepTwoSecond(targetScreen : Int){
    events.send(TrackingNumValidationError(TrackingNumValidationError.ValidationError.values()[targetScreen - 1]))
}
