/*
 * Closed set of events from the filter screen. Plain objects stand for commands without data, such
 * as reset, apply or back. Data classes carry a filter option or a new selection. Each Changed*
 * subclass is cast to by its own reducer, so a reducer must only be given its matching subtype.
 */
package galtaren.action

import app.model.DeliveryState
import app.model.DeliveryTypeContext
import app.filter.FilterOption
import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.CompanyMemberDto
import me.direct4.data.main.model.response.LocationDto

sealed class FilterEvent {

    object Reset : FilterEvent()
    object Search : FilterEvent()
    object Close : FilterEvent()
    object Back : FilterEvent()
    object Cancel : FilterEvent()
    data class EditFilterOption(val filterOption: FilterOption) : FilterEvent()
    data class ChangedStatus(val selectedStatuses: Set<DeliveryState>) : FilterEvent()
    data class ChangedSites(val selectedLocations: FilterSelectionList<LocationDto>) : FilterEvent()
    data class ChangedMembers(val selectedMembers: FilterSelectionList<CompanyMemberDto>) : FilterEvent()
    data class ChangedTypes(val selectedTypes: Set<DeliveryTypeContext>) : FilterEvent()
    /**
     * Both ends are non-null here, whereas EditDate allows either end to be null.
     */
    data class ChangedDate(val dateFrom: Long, val dateTo: Long) : FilterEvent()
    data class ClearFilterOption(val filterOption: FilterOption) : FilterEvent()
    object Apply : FilterEvent()
    object Dismiss : FilterEvent()

}
