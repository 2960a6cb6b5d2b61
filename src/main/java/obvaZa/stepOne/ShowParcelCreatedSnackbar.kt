package obvaZa.stepOne

import androidx.navigation.fragment.NavHostFragment
import me.direct4.business.navigation.dashboard.DashboardSnackbarAction

class ShowParcelCreatedSnackbar(
    val host: ObvaZaStepTwoFragment,
    val result: ObvaZaAction
) : () -> Unit {
    override fun invoke() {
        // result must be an OpenParcelDetails; its deliveryId goes to the dashboard
        // snackbar.
        NavHostFragment.findNavController(host).navigate(
            ActionDashboardSnackbarArgs(
                DashboardSnackbarAction.ParcelCreated(
                    (result as OpenParcelDetails).deliveryId
                )
            )
        )
    }
}
