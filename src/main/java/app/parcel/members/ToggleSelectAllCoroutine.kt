/*
 * Flips the selection between all-selected and an explicit list: any explicit list, even a partial
 * one, becomes AllSelected, and AllSelected becomes an empty list.
 */
package app.parcel.members

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel
import me.direct4.data.main.model.response.CompanyMemberDto

internal suspend fun GaltaRenMembersViewModel.toggleSelectAllCoroutine(
    state: GaltaRenMembersViewState
) {
    val newState: FilterSelectionList<CompanyMemberDto> = when (state.selected) {
        is FilterSelectionList.SelectedItems -> FilterSelectionList.AllSelected()
        is FilterSelectionList.AllSelected -> FilterSelectionList.SelectedItems(emptyList())
    }
    // The new value comes from the passed snapshot, not from the state seen inside
    // setStateSuspend.
    setStateSuspend {
        copy(selected = newState)
    }
}
