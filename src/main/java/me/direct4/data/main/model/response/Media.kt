/*
 * Wraps an optional list of DeliveryImageDto. It is parsed by Moshi and parcelled by hand as a
 * presence flag, a count and then each element. createFromParcel rebuilds the list by reading the
 * same layout in the same order. Equality and hash depend only on the list.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
class Media(
    val images: List<DeliveryImageDto>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Media) return false

        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, matching equals, where two null lists compare equal.
        return images?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks null. 1 is followed by the size and the elements, so an empty list round-trips
        // as empty.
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
        return "Media(images=$images)"
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            val images = if (parcel.readInt() == 0)
                null
            else {
                // n is the size written after the flag and sizes the ArrayList exactly.
                val n = parcel.readInt()
                ArrayList<DeliveryImageDto>(n).also { list ->
                    for (i in 0 until n) {
                        // Resolves DeliveryImageDto's Parcelable creator inside the loop, once per
                        // element, and reads one element from the current parcel position.
                        list.add(parcelableCreator<DeliveryImageDto>().createFromParcel(parcel))
                    }
                }
            }
            return Media(images)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }
}
