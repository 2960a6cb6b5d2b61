/*
 * Pure reducers for the search list: one clears the results, one marks a refresh, and one applies
 * a finished search result. The last of these also ends the refresh. Because the error is kept
 * beside the empty fallback list, the builder can show an error row.
 */
package app.location.state

import app.util.unwrapValue
import me.direct4.data.main.model.response.LocationDto
import result.Result

internal object ClearSearchResults : (LocationsViewState) -> LocationsViewState {

    override fun invoke(state: LocationsViewState): LocationsViewState =
        state.copy(searchResults = emptyList())
}

internal object StartSearchRefreshing : (LocationsViewState) -> LocationsViewState {

    override fun invoke(state: LocationsViewState): LocationsViewState =
        state.copy(refreshing = true)
}

internal class ApplySearchResult(
    private val result: Result<List<LocationDto>>,
) : (LocationsViewState) -> LocationsViewState {

    override fun invoke(state: LocationsViewState): LocationsViewState =
        state.copy(
            refreshing = false,
            searchResults = result.unwrapValue(emptyList()),
            searchErrorResult = result as? Result.ErrorResult
        )
}
