/*
 * Lists the actions the site filter can receive as a sealed hierarchy, so a when over them can be
 * exhaustive; actions that carry data are data classes, and the rest are singletons.
 */
package app.parcel.filter

import app.ui.options.ScreenName
import me.direct4.data.main.model.response.LocationDto

/**
 * Sealed class - Actions for parcel filter
 */
sealed class GaltaRenAction {
    data class Search(val searchTerm: String) : GaltaRenAction()
    data class TrackingSearch(val screen: ScreenName) : GaltaRenAction()

    data class DeselectLocation(val location: LocationDto) : GaltaRenAction()

    data class SelectLocation(val location: LocationDto) : GaltaRenAction()

    object SelectAllSites : GaltaRenAction()

    object Dismiss : GaltaRenAction()

    object Retry : GaltaRenAction()

    object ApplyFilter : GaltaRenAction()
}
