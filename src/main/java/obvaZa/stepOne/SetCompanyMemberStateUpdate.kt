/*
 * Copies the member from a MemberChangedAction into stepTwo's assignee id, full name and number,
 * leaving the rest of the state unchanged.
 */
package obvaZa.stepOne

// State update applied through launchSetState
class SetCompanyMemberStateUpdate(
    private val action: ParcelAction
) : Function1<ObvaZaViewState, ObvaZaViewState> {
    override operator fun invoke(`$this$setState`: ObvaZaViewState): ObvaZaViewState {
        // Throws ClassCastException for any other action; a null member clears all three assignee
        // fields.
        val member =
            (this.action as ParcelAction.MemberChangedAction).member
        return `$this$setState`.copy(
            stepTwo = `$this$setState`.stepTwo.copy(
                assigneeId = member?.userId,
                assigneeFullName = member?.fullName(),
                assigneeMsisdn = member?.msisdn
            )
        )
    }
}
