/*
 * Lists the actions the parcel search screen submits to its view model.
 */
package app.brasadex

import app.ui.options.ScreenName
import me.direct4.data.main.model.response.CompanyDeliveryDto

sealed class BrasaDexAction {
    data class Search(val searchTerm: String) : BrasaDexAction()
    /**
     * If no screen is given, the screen defaults to the dashboard parcels search screen.
     */
    data class TrackingSearch(val screen: ScreenName = ScreenName.DashboardParcelsSearchScreen) : BrasaDexAction()
    object LoadNextPage : BrasaDexAction()
    object RetryLoadMore : BrasaDexAction()
    object Retry : BrasaDexAction()
    object Refresh : BrasaDexAction()
    data class SelectParcel(val companyDeliveryDto: CompanyDeliveryDto) : BrasaDexAction()
}
