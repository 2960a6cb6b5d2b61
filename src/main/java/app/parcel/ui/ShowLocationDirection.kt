/*
 * Effect with address fields and optional coordinates for showing directions.
 */
package app.parcel.ui

data class ShowLocationDirection(
    val latitude: Double?,
    val longitude: Double?,
    val address: String,
    val city: String,
    val country: String
) : ParcelDetailsEffect()
