/*
 * Asks for a load by emitting true on the view model's reloadTrigger.
 */
package app.parcel.members

import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel

internal suspend inline fun GaltaRenMembersViewModel.initialLoad() {
    reloadTrigger.emit(true)
}
