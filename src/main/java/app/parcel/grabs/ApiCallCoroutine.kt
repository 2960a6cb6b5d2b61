package app.parcel.grabs

import app.util.unwrapValue
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.parcel.grabs.UpForGrabsViewModel
import data.company.UserCompany
import app.util.nullIfEmpty

internal suspend fun apiCall(
    model: UpForGrabsViewModel,
    selectedCompany: UserCompany,
    includeCompleted: Boolean,
    searchQuery: String,
    filterState: GaltaRenState,
    latitude: Double?,
    longitude: Double?,
) {
    // Sites are sent only when nullIfEmpty() yields a value, and delivery types only when they differ
    // from the default. Default filters therefore add no constraints.
    val apiResult = model.deliveriesRepository
        .getUpForGrabsDeliveries(
            companyId = selectedCompany.id,
            ascending = includeCompleted,
            query = searchQuery,
            spots = ArrayList(filterState.sites.nullIfEmpty()?.map { it.id } ?: emptyList()),
            deliveryType = filterState.type.takeIf { it != UpForGrabsViewModel.DEFAULT_FILTER_STATE.type }?.toMutableSet(),
            latitude = latitude,
            longitude = longitude,
        )
    // The list falls back to empty when the result holds no value, while serverResult keeps the
    // outcome that errorType reads.
    model.setState {
        copy(
            deliveries = apiResult.unwrapValue(emptyList()),
            serverResult = apiResult
        )
    }
    model.eventChannel.send(UpForGrabsAction2.ScrollToTop)
}
