/*
 * Reads the current state in the given scope, then launches in the view model's scope to send a
 * NavigateBack event that carries the selected member, which is null when "anyone" is chosen.
 */
package selecthandler

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.direct4.business.parcel.assign.handler.SelectHandlerViewModel

internal inline fun observeOnAction(kickoff: CoroutineScope, viewModel: SelectHandlerViewModel) {
    viewModel.withState(kickoff) { state ->
        val innerKickoff = viewModel.viewModelScope
        innerKickoff.launch {
            viewModel.eventChannel.send(
                NavigateBack(
                    state.selectedMemberDto
                )
            )
        }
    }
}
