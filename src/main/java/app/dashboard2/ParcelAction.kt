/*
 * Closed set of actions passed to the parcels view model's onAction. Objects carry no data; data
 * classes carry the sort order, parcel, filter option or filter state their handler reads.
 */
package app.dashboard2

import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.data.main.model.response.CompanyDeliveryDto
import parcel.sort.SortOrder
import app.filter.FilterOption

sealed class ParcelAction {

    object RetryLoading : ParcelAction()

    object OpenDetails : ParcelAction()

    object OpenSortOptions : ParcelAction()

    data class ChangedSortBy(val sortBy: SortOrder) : ParcelAction()

    data class SelectParcel(val delivery: CompanyDeliveryDto) : ParcelAction()

    object ShowFilters : ParcelAction()

    /**
     * applyFilterAction casts to this type to get the option it preselects in the filter sheet.
     */
    data class SelectFilterOption(val filterOption: FilterOption) : ParcelAction()

    /**
     * ApplyFilterReducer casts to this type to get the option it clears.
     */
    data class ClearFilterOption(val filterOption: FilterOption) : ParcelAction()

    data class FilterStateChanged(val filterState: GaltaRenState) : ParcelAction()

    object ResetState : ParcelAction()

    object RefreshParcels : ParcelAction()

    object ClearSelection : ParcelAction()

    object OpenSearch : ParcelAction()
}
