/*
 * User intents that the GardaTix screen's callbacks send to the view model's submitAction; the
 * objects carry no data, while the data classes carry the filter state, delivery, query or filter
 * option that the intent concerns.
 */
package app.parcels.history

import app.filter.FilterOption
import app.ui.options.ScreenName
import me.direct4.business.common.ui.parcel.filter.GaltaRenState
import me.direct4.data.main.model.response.CompanyDeliveryDto

sealed class GardaTixAction {
    object Refresh : GardaTixAction()

    object Retry : GardaTixAction()

    object ShowFilters : GardaTixAction()

    data class FilterStateChanged(val filterState: GaltaRenState) : GardaTixAction()

    data class SelectParcel(val companyDeliveryDto: CompanyDeliveryDto) : GardaTixAction()

    /**
     * The screen defaults to the GardaTix screen, so callers can build this with no argument.
     */
    data class TrackingSearch(val screen: ScreenName = ScreenName.GardaTixScreen) : GardaTixAction()

    data class Search(val query: String) : GardaTixAction()

    object LoadNextPage : GardaTixAction()

    object ClearSearch : GardaTixAction()

    data class SelectFilterOption(val filterOption: FilterOption) : GardaTixAction()

    data class ClearFilterOption(val filterOption: FilterOption) : GardaTixAction()
}
