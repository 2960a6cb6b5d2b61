package obvaZa.stepOne

import androidx.navigation.fragment.NavHostFragment
import me.direct4.business.navigation.dashboard.DashboardSnackbarAction

class ShowParcelCreatedSnackbar(
    val host: ObvaZaStepTwoFragment,
    val result: ParcelCallbacks
) : () -> Unit {
    override fun invoke() {
        // result must be an OpenParcelDetailsAction; its deliveryId goes to the dashboard
        // snackbar.
        NavHostFragment.findNavController(host).navigate(
            ActionDashboardSnackbarArgs(
                DashboardSnackbarAction.ParcelCreated(
                    (result as OpenParcelDetailsAction).deliveryId
                )
            )
        )
    }
}
