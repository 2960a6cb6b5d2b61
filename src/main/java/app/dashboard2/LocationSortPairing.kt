/*
 * Pairs a fixed sort order with each given, possibly null, location.
 */
package app.dashboard2

import android.location.Location
import parcel.sort.SortOrder

class LocationSortPairing(private val sortState: SortOrder) {

	operator fun invoke(location: Location?) = sortState to location
}
