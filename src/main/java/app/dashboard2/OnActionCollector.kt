/*
 * Applies FilterStateReducer to the view model's state, then requests a refresh.
 */
package app.dashboard2

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class OnActionCollector(private val model: DashboardParcelsViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// The refresh emit runs only after setStateSuspend returns.
		FilterStateReducer
			.let { model.setStateSuspend(it) }
			.also { model.refreshRequests.emit(true) }
	}
}
