package app.dashboard.sites

import app.ui.actions.ErrorType
import me.direct4.business.dashboard.sites.DashboardSitesFragment

/**
 * Acts on the state captured when this model was built, not the current state.
 */
class PrimaryClickListener(
    val fragment: DashboardSitesFragment,
    val state: DashboardSitesViewState
) : () -> Unit {
    override fun invoke() {
        // Only the server error and the empty list offer a primary action: loading again.
        when(state.error) {
            // Any other error, or none, makes the click do nothing.
            ErrorType.SERVER_ERROR, ErrorType.EMPTY_SITES ->
                fragment.viewModel.submitAction(DashboardSitesAction.PrimaryAction)
            else -> Unit
        }
    }
}
