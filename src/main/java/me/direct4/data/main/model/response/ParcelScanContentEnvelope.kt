/*
 * Wraps one ParcelScanContent with an optional scan kind and action; only the action and content
 * come through ParcelScanSource.
 */
package me.direct4.data.main.model.response

import app.model.ParcelKind
import app.model.ParcelScanSource
import app.model.ScanAction
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParcelScanContentEnvelope(
    val scanType: ParcelKind? ,
    override val scanAction: ScanAction?,
    override val scanContent: ParcelScanContent
) : ParcelScanSource<ParcelScanContent>
