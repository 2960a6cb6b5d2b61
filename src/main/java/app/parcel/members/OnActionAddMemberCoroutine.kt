/*
 * Handles an add-member action by appending the member to the current selection and storing the
 * result.
 */
package app.parcel.members

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel

internal suspend fun GaltaRenMembersViewModel.onActionAddMemberCoroutine(
    scope: CoroutineScope,
    event: MembersAction
) = withState(scope) { state ->
    val mutableSelected = when (state.selected) {
        is FilterSelectionList.SelectedItems -> state.selected.items
        // If all selected then just create empty items list
        is FilterSelectionList.AllSelected -> emptyList()
    }.toCollection(arrayListOf()).apply {
        // The cast throws ClassCastException if any other MembersAction is passed in.
        event as MembersAction.AddMemberEvent
        add(event.member)
    }

    // Launched on viewModelScope, so the state update happens after this returns, using the
    // withState snapshot.
    viewModelScope.launch {
        applySelectionCoroutine(state, mutableSelected)
    }
}
