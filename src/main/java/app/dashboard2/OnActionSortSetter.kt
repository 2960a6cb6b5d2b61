package app.dashboard2

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class OnActionSortSetter(private val model: DashboardParcelsViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// Emits ShowSearch to stateFlow as one event.
		ShowSearch
			.let { model.stateFlow.emit(it) }
	}
}
