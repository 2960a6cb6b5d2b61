/*
 * Sends the selection held in the given state as a selection-changed event.
 */
package app.parcel.members

import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel

internal suspend fun GaltaRenMembersViewModel.emitSelectionChangedCoroutine(
    state: GaltaRenMembersViewState
) {
    events.send(SelectionChangedEvent(state.selected))
}
