/*
 * Holds parcelable filter settings: an optional date range, chosen DeliveryState and
 * DeliveryTypeContext values, site and member selections and a search text.
 */
package me.direct4.business.common.ui.parcel.filter

import android.os.Parcelable
import app.model.DeliveryState
import app.model.DeliveryTypeContext
import kotlinx.parcelize.Parcelize
import me.direct4.data.main.model.response.CompanyMemberDto
import me.direct4.data.main.model.response.LocationDto
import java.time.Instant

@Parcelize
data class GaltaRenState(
    val dateFrom: Instant?,
    val dateTo: Instant?,
    val status: Set<DeliveryState>,
    val sites: FilterSelectionList<LocationDto>,
    val type: Set<DeliveryTypeContext>,
    val members: FilterSelectionList<CompanyMemberDto>,
    val searchText: String
) : Parcelable {
    /**
     * Builds a starting filter with no dates and empty search text, with sites and members fixed
     * to AllSelected, so callers choose only statuses and types.
     */
    constructor(
        status: Set<DeliveryState>,
        sites: FilterSelectionList.AllSelected<LocationDto>,
        type: Set<DeliveryTypeContext>,
        members: FilterSelectionList.AllSelected<CompanyMemberDto>
    ) : this(
        dateFrom = null,
        dateTo = null,
        status = status,
        sites = sites,
        type = type,
        members = members,
        searchText = ""
    )
}
