/*
 * Effect carrying the looked-up LocationDto, which the sheet returns to its caller as a fragment
 * result.
 */
package app.hilt.base

import me.direct4.data.main.model.response.LocationDto

data class SetLocationResult(
    val location: LocationDto
) : ScanBoxEffect()
