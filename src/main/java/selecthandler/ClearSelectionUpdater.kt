/*
 * Copies the state with the selected id and member taken from the action's member, so a null
 * member clears both.
 */
package selecthandler

class ClearSelectionUpdater(
    val owner: SelectHandlerAction.SelectMember
) : Function1<SelectHandlerViewState, SelectHandlerViewState> {
    override fun invoke(state: SelectHandlerViewState): SelectHandlerViewState {
        return owner.member.let {
            state.copy(
                selectedMemberId = it?.userId,
                selectedMemberDto = it,
            )
        }
    }
}
