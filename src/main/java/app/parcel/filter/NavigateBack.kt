package app.parcel.filter

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.LocationDto

/**
 * Navigates back with the selected sites.
 * @param selectedSites as updated list of sites.
 */
internal data class NavigateBack(val selectedSites: FilterSelectionList<LocationDto>) : SitesNavigation()
