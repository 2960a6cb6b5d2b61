package app.dashboard2

import kotlinx.coroutines.CoroutineScope
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class OnActionSortSetter(private val model: DashboardParcelsViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// Emits ShowSearch to the event channel as one event.
		DashboardParcelsAction.ShowSearch
			.let { model.eventChannel.emit(it) }
	}
}
