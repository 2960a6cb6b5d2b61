/*
 * Every input the up-for-grabs screen sends to its view model. Because the class is sealed, a when
 * over it can be exhaustive. Objects carry no data, while the data classes carry the delivery,
 * filter option, filter state or sort order that handlers read.
 */
package app.parcel.grabs

import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.data.main.model.response.CompanyDeliveryDto
import app.filter.FilterOption
import parcel.sort.SortOrder

sealed class UpForGrabsAction {
    object RefreshDeliveries : UpForGrabsAction()
    object BackPressed : UpForGrabsAction()
    object HideFilters : UpForGrabsAction()
    /**
     * Read by selectParcelDetails, which emits ShowParcelDetails with this delivery.
     */
    data class SelectParcelDetails(val companyDeliveryDto: CompanyDeliveryDto) : UpForGrabsAction()
    /**
     * SelectDeliveryReducer adds this delivery's id to selectedIds.
     */
    data class SelectDelivery(val delivery : CompanyDeliveryDto) : UpForGrabsAction()
    /**
     * DeselectDeliveryReducer removes this delivery's id from selectedIds.
     */
    data class DeselectDelivery(val delivery : CompanyDeliveryDto) : UpForGrabsAction()
    object DeleteClicked : UpForGrabsAction()
    object AssignParcelsClicked : UpForGrabsAction()
    object AcceptParcelsClicked : UpForGrabsAction()
    object MultiActionModeCanceled : UpForGrabsAction()
    object ClearSelection : UpForGrabsAction()
    object LoadMore : UpForGrabsAction()
    object SelectAllClicked : UpForGrabsAction()
    object SortByClicked : UpForGrabsAction()
    data class SelectFilterOption(val filterOption: FilterOption) : UpForGrabsAction()
    /**
     * ClearFilterOptionReducer uses this together with the default filter state.
     */
    data class ClearFilterOption(val filterOption: FilterOption) : UpForGrabsAction()
    object FilterClicked : UpForGrabsAction()
    /**
     * FilterStateReducer stores this as filterState unchanged.
     */
    data class FilterStateChanged(val filterState: GaltaRenState) : UpForGrabsAction()
    data class ChangedSortBy(val sortBy: SortOrder) : UpForGrabsAction()
}
