/*
 * Holds an optional list of LocationImageDto that Moshi fills from JSON and that Android can pass
 * between components as a Parcelable. writeToParcel writes a presence flag, then the element
 * count, then each element. CREATOR.createFromParcel reads that same sequence back, so the two
 * methods must change together. Equality and hash depend only on the list.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationImagesDto(
    val images: List<LocationImageDto>?,
) : Parcelable {

    /**
     * Gives null both when images is null and when the list is empty.
     */
    fun firstImage() = images?.firstOrNull()

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationImagesDto) return false

        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which agrees with equals treating two null lists as equal.
        return images?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means a null list. Flag 1 is followed by the size, so an empty list comes back as
        // empty rather than null.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            images.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun toString(): String {
        return "LocationImagesDto(images=$images)"
    }

    companion object CREATOR : Parcelable.Creator<LocationImagesDto> {
        override fun createFromParcel(parcel: Parcel): LocationImagesDto {
            val images = if (parcel.readInt() == 0)
                null
            else {
                // Reads in the exact order writeToParcel wrote: flag, count, then n elements each
                // consuming its own bytes from the shared parcel.
                val n = parcel.readInt()
                ArrayList<LocationImageDto>(n).also { list ->
                    for (i in 0 until n) {
                        list.add(LocationImageDto.createFromParcel(parcel))
                    }
                }
            }
            return LocationImagesDto(images)
        }

        override fun newArray(size: Int): Array<LocationImagesDto?> {
            return arrayOfNulls(size)
        }
    }
}
