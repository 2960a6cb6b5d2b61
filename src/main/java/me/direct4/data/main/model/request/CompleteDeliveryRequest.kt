/*
 * Body for completing a delivery; companyId and confirmationCode are required, and the three other
 * strings are nullable.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteDeliveryRequest(
    val companyId: Int,
    val note: String?,
    val confirmationCode: String,
    val qrCodeInfo: String?,
    val proofImages: String?
)
