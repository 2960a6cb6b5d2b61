package app.dashboard2

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class OnActionFilterSetter(private val model: DashboardParcelsViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// Emits LoadNextPage to stateFlow as one event.
		LoadNextPage
			.let { model.stateFlow.emit(it) }
	}
}
