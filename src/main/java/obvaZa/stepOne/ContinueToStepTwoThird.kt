/*
 * Emits SubmitFailureEvent on the view model's events channel.
 */
package obvaZa.stepOne

import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

suspend fun ObvaZaViewModel.continueToStepTwoThird(){
    events.send(SubmitFailureEvent)
}
