/*
 * Reacts to each new view state: while anything is missing it shows only the permissions step, and
 * once nothing is missing it submits OpenSpace(false) from that step.
 */
package app.openbox

import androidx.lifecycle.viewModelScope
import me.direct4.business.sites.open.OpenBoxViewModel

internal class ViewStateObserver(private val viewModel: OpenBoxViewModel): Function1<OpenBoxViewState, Unit> {
    override fun invoke(viewState: OpenBoxViewState) {

        // needsUserAction is checked first, so the permissions step stays while any requirement is
        // unmet.
        when {
            viewState.needsUserAction -> {
                viewModel.launchSetState(viewModel.viewModelScope, GrantPermissionsReducer)
            }
            viewState.currentScreen == PendingStep.GRANT_BLUETOOTH_PERMISSIONS -> {
                viewModel.submitAction(OpenBoxEvent.OpenSpace(false))
            }
        }
    }
}
