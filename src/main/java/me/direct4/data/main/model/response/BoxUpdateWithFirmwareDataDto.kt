/*
 * Firmware update details, where firmwareId, name, version and isCritical are required and the
 * other four fields are nullable.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoxUpdateWithFirmwareDataDto(
    val firmwareId: Int,
    val status: Int?,
    val notes: String?,
    val name: String,
    val description: String?,
    val version: Int,
    val isCritical: Boolean,
    val updateData: String?,
)
