package app.dashboard2

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class OnActionFilterSetter(private val model: DashboardParcelsViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// Emits ShowUpForGrabs to the event channel as one event.
		DashboardParcelsAction.ShowUpForGrabs
			.let { model.eventChannel.emit(it) }
	}
}
