/*
 * Wraps one chosen location as a LocationUiState case.
 */
package app.location.state

import me.direct4.data.main.model.response.LocationDto

data class SelectedLocation(
    val location: LocationDto,
) : LocationUiState()
