/*
 * Effect carrying a site's id and name for showing its details.
 */
package app.parcel.ui

data class ShowDirectionDetails(
    val siteId: Int,
    val siteName: String
) : ParcelDetailsEffect()
