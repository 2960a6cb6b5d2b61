package app.dashboard2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import android.location.Location
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel
import parcel.sort.SortOrder
import location.LocationHelper

class SortingFlow(private val model: DashboardParcelsViewModel) : suspend (FlowCollector<Pair<SortOrder, Location?>>, SortOrder) -> Unit {

	override suspend operator fun invoke(sortFlow: FlowCollector<Pair<SortOrder, Location?>>, sortState: SortOrder) {
		val locationFlow = when {
			// Non-distance sorts emit one pair with a null location, then complete.
			!sortState.isDistanceBased() ->
				flowOf(sortState to null)
			else -> {
				// Distance-based sorting pairs the sort with each location update.
				model.setStateSuspend(SortStateReducer)
				// EnableLocation is emitted only when location is disabled, but the location stream
				// below is still set up.
				if (!LocationHelper.isLocationEnabled(model.context))
					model.eventChannel.emit(DashboardParcelsAction.EnableLocation)
				// flatMapLatest cancels the previous location stream each time loadingState emits.
				model.loadingState
					.flatMapLatest { filterValue -> LocationUpdatesFlow(model).flow(filterValue) }
					.map { location -> LocationSortPairing(sortState).invoke(location) }
			}
		}
		sortFlow.emitAll(locationFlow)
	}
}
