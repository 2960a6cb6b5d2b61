/*
 * Writes a member selection into the view state, replacing it with the all-selected marker when no
 * filter is active.
 */
package app.parcel.members

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel
import me.direct4.data.main.model.response.CompanyMemberDto

internal suspend fun GaltaRenMembersViewModel.applySelectionCoroutine(
    state: GaltaRenMembersViewState,
    selected: List<CompanyMemberDto>,
) = setStateSuspend {
    copy(
        selected = if (!state.hasActiveFilter() && selected.size == state.items.size) {
            FilterSelectionList.AllSelected()
        } else {
            FilterSelectionList.SelectedItems(selected)
        }
    )
}
