/*
 * Handles the select-all toggle by snapshotting the state and running toggleSelectAllCoroutine on
 * it in a new viewModelScope coroutine.
 */
package app.parcel.members

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.common.ui.parcel.filter.members.GaltaRenMembersViewModel

internal suspend fun GaltaRenMembersViewModel.onToggleSelectAllCoroutine(
    scope: CoroutineScope
) = withState(scope) { state ->
    viewModelScope.launch {
        toggleSelectAllCoroutine(state)
    }
}
