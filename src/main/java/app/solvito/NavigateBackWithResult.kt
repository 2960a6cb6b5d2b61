package app.solvito

import me.direct4.data.main.model.response.LocationDto

/**
 * Navigate back with selected location result
 */
data class NavigateBackWithResult(val locationDto: LocationDto) : LocationSheetEvent()
