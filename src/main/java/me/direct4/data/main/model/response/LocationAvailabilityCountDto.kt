/*
 * Location availability record that Moshi can parse and that Android can pass as a Parcelable.
 * writeToParcel and CREATOR must handle the fields in the same order, with the same null flag and
 * size prefix.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class LocationAvailabilityCountDto(
  val locationId: Int,
  val availableBoxesCount: Int,
  val counts: List<AvailabilityCountItemDto>?,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.locationId)
    dest.writeInt(this.availableBoxesCount)
    // A leading 0 or 1 flag separates a null list from a present one. An empty list writes 1 and
    // then size 0, so it comes back as an empty list rather than null.
    if (this.counts == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(this.counts.size)
      for (item in this.counts) {
        // Each item writes itself, so the reading code of AvailabilityCountItemDto must consume
        // exactly what is written here.
        item.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LocationAvailabilityCountDto> =
        object : Parcelable.Creator<LocationAvailabilityCountDto> {
      override fun createFromParcel(source: Parcel): LocationAvailabilityCountDto {
        val locationId = source.readInt()
        val availableBoxesCount = source.readInt()
        val counts =
            if (source.readInt() == 0) {
              null
            } else {
              val size = source.readInt()
              ArrayList<AvailabilityCountItemDto>(size).apply {
                for (i in 0 until size) {
                  // Each item is rebuilt through the Parcelable CREATOR of
                  // AvailabilityCountItemDto, reading in the same order used in writeToParcel.
                  this.add(parcelableCreator<AvailabilityCountItemDto>().createFromParcel(source))
                }
              }
            }
        return LocationAvailabilityCountDto(
          locationId,
          availableBoxesCount,
          counts,
        )
      }

      override fun newArray(size: Int): Array<LocationAvailabilityCountDto?> = arrayOfNulls(size)
    }
  }
}
