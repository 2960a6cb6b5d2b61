/*
 * Stores the chosen members as the view model's selection, except that a one-member list always
 * leaves the selection empty.
 */
package app.parcel.members

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel
import me.direct4.data.main.model.response.CompanyMemberDto

internal suspend inline fun GaltaRenMembersViewModel.applySelection(
    state: GaltaRenMembersViewState,
    selectedItems: List<CompanyMemberDto>,
) {
    setState {
        // The test uses the passed state, not the state inside copy: with one item, selectedItems
        // is ignored and an empty SelectedItems is stored.
        copy(selected = if (state.items.count() == 1)
            FilterSelectionList.SelectedItems(emptyList())
        else FilterSelectionList.SelectedItems(selectedItems)
        )
    }
}
