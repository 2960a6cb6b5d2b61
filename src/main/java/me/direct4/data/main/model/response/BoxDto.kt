package me.direct4.data.main.model.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * No property has a default, so a missing required key always fails parsing rather than taking a
 * fallback value.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BoxDto(
    val id: Int,
    val locationId: Int,
    val terminalId: Int,
    val isEnabled: Boolean,
    val isActive: Boolean,
    val positionX: Int,
    val positionY: Int,
    val friendlyName: String?,
    val firmwareVersion: Int,
    val bleAvailable: Boolean,
    val boxModelType: EBoxModelType?,
    val terminalMac: String?,
    val batteryState: TerminalBatteryState?,
) : Parcelable {
    /** Returns the MAC as is when it already contains colons, else joins its two-character groups with colons. */
    fun formatTerminalMac() =
        if (terminalMac?.contains(":") == true) {
            terminalMac
        } else {
            // "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6". An odd length leaves a one-character
            // last group, and null stays null.
            terminalMac?.chunked(size = 2)?.joinToString(separator = ":")
        }
}
