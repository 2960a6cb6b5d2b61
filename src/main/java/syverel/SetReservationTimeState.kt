/*
 * Builds a state reducer that stores the date and time from a SyveRel action as the new
 * reservation time.
 */
package syverel

import java.time.Instant

class SetReservationTimeState(private val action: SyveRelAction) : (SyveRelViewState) -> SyveRelViewState {

    override fun invoke(state: SyveRelViewState): SyveRelViewState {
        // Only valid for SyveRel; any other action throws ClassCastException here.
        val actionData = action as SyveRelAction.SyveRel
        // The calendar day is taken in the authorised offset, so at +02:00 the instant 23:00 UTC
        // lands on the next day; only hour and minute are replaced, so seconds and nanos stay.
        val reservationTime = Instant.ofEpochMilli(actionData.date)
            .atZone(state.authorisedTo.offset)
            .withHour(actionData.hour)
            .withMinute(actionData.minute)
            .toOffsetDateTime()
        return state.copy(newReservationTime = reservationTime)
    }
}
