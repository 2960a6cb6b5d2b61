/*
 * Pairs a model type with a count, an optional model name and an optional list of door counts by
 * size, and implements Parcelable by hand. writeToParcel and ParcelCreator must write and read the
 * fields in the same order. Each nullable object is preceded by an int flag: 0 for null and 1 for
 * present.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailabilityCountByModelItemDto(
    val modelType: EBoxModelType?,
    val count: Int,
    val modelName: String?,
    val sizes: List<MultispaceDoorsCountBySize>? = null):  Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        modelType?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(count)
        out.writeString(modelName)
        // For a list of two sizes, the parcel gets 1, then 2, then each item's own fields in list
        // order.
        sizes?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { it.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
    }

    class ParcelCreator : Parcelable.Creator<AvailabilityCountByModelItemDto> {
        override fun createFromParcel(parcel: Parcel): AvailabilityCountByModelItemDto {
            val modelType = if (parcel.readInt() == 0) null else EBoxModelType.CREATOR.createFromParcel(parcel)

            val count = parcel.readInt()

            val modelName = parcel.readString()

            val sizes = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()

                val arrayList = ArrayList<MultispaceDoorsCountBySize>(size)
                var index = 0
                // Reads exactly the number of items written earlier; any mismatch with
                // writeToParcel would misalign every later read.
                while (index != size) {
                    arrayList.add(MultispaceDoorsCountBySize.CREATOR.createFromParcel(parcel))
                    index++
                }
                arrayList
            }
            return AvailabilityCountByModelItemDto(modelType, count, modelName, sizes)
        }

        override fun newArray(size: Int): Array<AvailabilityCountByModelItemDto?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityCountByModelItemDto> = ParcelCreator()
    }
}
