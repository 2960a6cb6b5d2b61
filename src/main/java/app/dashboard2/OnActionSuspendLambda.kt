/*
 * Suspends while it sends ShowSortByOptions, built from the sort order in the view model's current
 * state, to the view model's event channel.
 */
package app.dashboard2

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class OnActionSuspendLambda(private val viewModel: DashboardParcelsViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val eventChannel = viewModel.eventChannel
        val sortOrder = viewModel.stateFlow.value.sortState
        eventChannel.send(DashboardParcelsAction.ShowSortByOptions(sortOrder))
    }
}
