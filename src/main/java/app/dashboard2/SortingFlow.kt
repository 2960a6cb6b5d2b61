package app.dashboard2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import android.location.Location
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel
import parcel.sort.SortOrder

class SortingFlow(private val model: DashboardParcelsViewModel) {

	suspend operator fun invoke(sortFlow: FlowCollector<Pair<SortOrder, Location?>>, sortState: SortOrder) {
		val locationFlow = when {
			// Non-distance sorts emit one pair with a null location, then complete.
			!sortState.isDistanceBased ->
				flowOf(sortState to null)
			else -> {
				// Distance-based sorting pairs the sort with each location update.
				model.setStateSuspend(SortStateReducer)
				// ClearFilters is emitted only when location is disabled, but the location stream
				// below is still set up.
				if (!model.locationPermissions.isLocationEnabled(model.context))
					model.stateFlow.emit(ClearFilters)
				// flatMapLatest cancels the previous location stream each time loadingState emits.
				model.loadingState
					.flatMapLatest { filterValue -> LocationUpdatesFlow(model).flow(filterValue) }
					.map { location -> LocationSortPairing(sortState).invoke(location) }
			}
		}
		sortFlow.emitAll(locationFlow)
	}
}
