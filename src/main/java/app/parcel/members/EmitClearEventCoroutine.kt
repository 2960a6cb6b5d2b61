/*
 * Sends the clear-selection event on the view model's events channel.
 */
package app.parcel.members

import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel

internal suspend fun GaltaRenMembersViewModel.emitClearEventCoroutine() {
    events.send(ClearSelectionEvent)
}
