/*
 * Acts as a state reducer that turns the chosen company member into a CourierDto, or clears the
 * courier when the member is null, keeping every other field.
 */
package app.delivery.event

class SetCourierState(private val action: AssignAction) :
    (AssignParcelViewState) -> AssignParcelViewState {

    override fun invoke(state: AssignParcelViewState): AssignParcelViewState {
        // The action must be ChangedCourier; any other AssignAction fails this cast with
        // ClassCastException when invoked.
        return state.copy(
            courier = (action as AssignAction.ChangedCourier).member?.let { member ->
                CourierDto(
                    courierId = member.userId,
                    courierMSISDN = member.msisdn,
                    courierDisplayName = member.fullName()
                )
            }
        )
    }
}
