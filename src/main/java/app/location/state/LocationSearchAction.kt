package app.location.state

import app.ui.options.ScreenName
import me.direct4.data.main.model.response.LocationDto

/**
 * A sealed class representing the different types of actions that can be taken in the location search UI.
 */
sealed class LocationSearchAction {
    /**
     * Object actions carry no payload, so one shared instance serves every dispatch.
     */
    object Dismiss : LocationSearchAction()

    /**
     * Performs a search with the given search term.
     *
     * @property searchTerm The term to search for.
     */
    data class Search(val searchTerm: String) : LocationSearchAction()

    /**
     * Submitted alike by ClearSearchOnRefresh and ClearSearchOnTap.
     */
    object ClearSearch : LocationSearchAction()

    /**
     * Selects a location from the search results.
     *
     * @property location The selected location.
     */
    data class SelectLocation(val location: LocationDto) : LocationSearchAction()

    /**
     * Search tracking event.
     *
     * @property screen The screen the event belongs to.
     */
    data class TrackingSearch(
        val screen: ScreenName = ScreenName.ObvaZaLocationsListModalScreen,
    ) : LocationSearchAction()
}
