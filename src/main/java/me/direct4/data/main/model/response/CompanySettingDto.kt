/*
 * Carries company settings: two reservation-time Ints, an optional parcelDataProviderEnabled flag
 * and a companyFeatures Int.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanySettingDto(
    val deliveryReservationTime: Int,
    val pickUpReservationTime: Int,
    val parcelDataProviderEnabled: Boolean?,
    val companyFeatures: Int
)
