package app.dashboard.sites

import app.error.Error
import me.direct4.business.dashboard.sites.DashboardSitesFragment

/**
 * Acts on the state captured when this model was built, not the current state.
 */
class PrimaryClickListener(
    val fragment: DashboardSitesFragment,
    val state: DashboardSitesViewState
) : () -> Unit {
    override fun invoke() {
        // Only the empty-resource error offers a primary action.
        when(state.error) {
            // Any other error, or none, makes the click do nothing.
            Error.ResourceEmpty ->
                fragment.viewModel.submitAction(DashboardSitesAction.PrimaryAction)
        }
    }
}
