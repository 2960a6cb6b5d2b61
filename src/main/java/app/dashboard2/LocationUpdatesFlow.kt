/*
 * Turns a boolean into a location stream: the database's location updates when true, or one null
 * value when false.
 */
package app.dashboard2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import android.location.Location
import me.direct4.business.dashboard.parcels.DashboardParcelsViewModel

class LocationUpdatesFlow(private val model: DashboardParcelsViewModel) {

	fun flow(filterValue: Boolean) : Flow<Location?> =
		if (filterValue)
			model.database.getLocationUpdates(model.pagingConfig, -1)
		else
			flowOf(null)
}
