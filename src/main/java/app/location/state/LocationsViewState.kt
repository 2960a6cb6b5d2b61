/*
 * Holds the locations screen state: the company, a refresh flag, two query strings, site results
 * per source and an error result per source. The Tagged members read and replace only the two
 * query fields.
 */
package app.location.state

import app.hilt.base2.Tagged
import data.company.UserCompany
import result.Result
import me.direct4.data.main.model.response.LocationDto

data class LocationsViewState(
    val company: UserCompany,

    val refreshing: Boolean,
    var searchQuery: String,
    var trackingSearchQuery: String,

    val mySitesResults: List<LocationDto>,
    val nearbySitesResults: List<LocationDto>?,
    val recipientsSitesResults: List<LocationDto>?,
    val searchResults: List<LocationDto>,

    val searchErrorResult: Result.ErrorResult?,
    val mySitesErrorResult: Result.ErrorResult?,
    val nearbyErrorResult: Result.ErrorResult?,
    val recipientErrorResult: Result.ErrorResult?
) : Tagged<LocationsViewState> {

    /**
     * Label and key read the var query fields, so they change if those fields are reassigned in
     * place.
     */
    override val label: String get() = trackingSearchQuery

    override val key: String get() = searchQuery

    /**
     * All other fields, including results and errors, carry over into the new copy.
     */
    override fun copyWith(searchQuery: String, trackingSearchQuery: String): LocationsViewState {
        return copy(searchQuery = searchQuery, trackingSearchQuery = trackingSearchQuery)
    }
}
