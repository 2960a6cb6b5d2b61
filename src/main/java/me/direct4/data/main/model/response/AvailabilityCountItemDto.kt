/*
 * Holds a count with its per-model breakdown and an optional slot status that defaults to null,
 * and is parcelable and mapped to JSON.
 */
package me.direct4.data.main.model.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import app.model.SlotStatus

@Parcelize
@JsonClass(generateAdapter = true)
data class AvailabilityCountItemDto(
    val availabilityType: SlotStatus? = null,
    val count: Int,
    val countsByModel: List<AvailabilityCountByModelItemDto>,
) : Parcelable
