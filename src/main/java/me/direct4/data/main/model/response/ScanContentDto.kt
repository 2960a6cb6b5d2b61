/*
 * Holds the list of scan sources carried by a scan content response.
 */
package me.direct4.data.main.model.response

import app.model.ParcelScanSource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanContentDto(val scanContents: List<ParcelScanSource<Any>>)
