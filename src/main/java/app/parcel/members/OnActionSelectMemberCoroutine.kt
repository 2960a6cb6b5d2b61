/*
 * Handles a remove-member action by dropping the member from the current selection and storing the
 * result through applySelection.
 */
package app.parcel.members

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel

internal suspend fun GaltaRenMembersViewModel.onActionSelectMemberCoroutine(
    scope: CoroutineScope,
    event: MembersAction
) = withState(scope) { state ->
    event as MembersAction.RemoveMemberEvent

    val mutableSelected = when (state.selected) {
        is FilterSelectionList.SelectedItems -> {
            // ArrayList.remove drops only the first equal entry, so a duplicated member would keep
            // one copy.
            state.selected.items.toCollection(arrayListOf()).apply { remove(event.member) }
        }
        // If all selected then every member but this one stays selected
        is FilterSelectionList.AllSelected -> {
            // Subtracting drops the first equal entry from the loaded items, e.g. 4 loaded members
            // give a 3-member selection.
            state.items - event.member
        }
    }

    viewModelScope.launch {
        applySelection(state, mutableSelected)
    }
}
