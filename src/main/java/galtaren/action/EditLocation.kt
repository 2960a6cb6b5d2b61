/*
 * Action that carries the current location selection so the site filter can be edited.
 */
package galtaren.action

import me.direct4.business.common.ui.parcel.filter.FilterSelectionList
import me.direct4.data.main.model.response.LocationDto

data class EditLocation(val selectedLocations: FilterSelectionList<LocationDto>) : FilterAction()
