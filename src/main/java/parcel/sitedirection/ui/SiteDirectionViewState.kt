/*
 * Holds the sheet's state; description may be null and images may be empty.
 */
package parcel.sitedirection.ui

import me.direct4.data.main.model.response.LocationImageDto

data class SiteDirectionViewState(
    val companyId: Int,
    val siteName: String,
    val refreshing: Boolean,
    val description: String?,
    val images: List<LocationImageDto>
)
