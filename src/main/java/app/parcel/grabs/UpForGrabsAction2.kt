/*
 * Defines the one-off events that the up-for-grabs logic sends to its UI through the view model's
 * event channel. Data classes carry the payload the UI needs, and objects are signals with no
 * payload. Because the class is sealed, a when over these events can be exhaustive.
 */
package app.parcel.grabs

import app.filter.FilterOption
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.sort.SortOrder

sealed class UpForGrabsAction2 {
    data class ShowParcelDetails(val companyDeliveryDto: CompanyDeliveryDto) : UpForGrabsAction2()
    data class ShowSortByOptions(val sortBySelection: SortOrder) : UpForGrabsAction2()
    data class ShowFilterBottomSheet(
        val filterState: GaltaRenState,
        val openFilterOption: FilterOption?
    ) : UpForGrabsAction2()

    object EnableLocation : UpForGrabsAction2()
    object ScrollToTop : UpForGrabsAction2()

    object Back: UpForGrabsAction2()

    /**
     * Each of these three carries the selection as built by getSelectedDeliveries, in list order.
     */
    data class ShowAcceptParcels(val deliveries: List<CompanyDeliveryDto>) : UpForGrabsAction2()
    data class ShowAssignParcels(val deliveries: List<CompanyDeliveryDto>) : UpForGrabsAction2()
    data class ShowDeleteParcels(val deliveries: List<CompanyDeliveryDto>) : UpForGrabsAction2()
}
