/*
 * Sends OpenAssignMember with the current assignee id only when the user may manage company
 * members. Otherwise it does nothing.
 */
package obvaZa.stepOne

import me.direct4.business.parcel.create.obvaZa.ObvaZaViewModel

suspend fun exitWhenConfirmed(state: ObvaZaViewState, model: ObvaZaViewModel) {
    if (state.userCompanyManageMembers) {
        model.events.send(OpenAssignMember(state.stepTwo.assigneeId))
    }
}
