package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass as v_2

/**
 * companyId and confirmationCode are required; note, qrCodeInfo and proofImages may be null.
 */
@v_2(generateAdapter = true)
data class CompleteDeliveryRequest(
    val companyId: Int,
    val note: String?,
    val confirmationCode: String,
    val qrCodeInfo: String?,
    val proofImages: String?
)
