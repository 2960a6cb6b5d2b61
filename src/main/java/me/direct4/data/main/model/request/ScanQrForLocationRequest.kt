/*
 * Request body holding a QR code and a userToUsername value.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanQrForLocationRequest(
    val qrCode: String,
    val userToUsername: String
)
