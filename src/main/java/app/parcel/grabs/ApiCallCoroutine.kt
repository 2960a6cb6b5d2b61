package app.parcel.grabs

import app.util.unwrapValue
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.business.parcel.grabs.UpForGrabsViewModel
import data.company.UserCompany
import parcel.filter.orNull

internal suspend fun apiCall(
    model: UpForGrabsViewModel,
    selectedCompany: UserCompany,
    includeCompleted: Boolean,
    searchQuery: String,
    filterState: GaltaRenState,
    latitude: Double?,
    longitude: Double?,
) {
    // Sites are sent only when orNull() yields a value, and delivery types only when they differ
    // from the default. Default filters therefore add no constraints.
    val apiResult = model.deliveriesRepository
        .getUpForGrabsDeliveries(
            companyId = selectedCompany.id,
            includeCompleted = includeCompleted,
            searchQuery = searchQuery,
            siteIds = filterState.sites.orNull()?.map { it.id },
            deliveryTypes = filterState.deliveryType.takeIf { it != UpForGrabsViewModel.DEFAULT_FILTER_STATE.deliveryType },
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
    model.actions.send(UpForGrabsAction2.ShowNoInternet)
}
