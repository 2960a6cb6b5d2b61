/*
 * A door count for one box size. It is parsed by Moshi and parcelled by hand with a fixed layout:
 * a presence flag for spaceSize, then spaceSize's own fields, then count. createFromParcel reads
 * that layout back in the same order, even though the constructor takes count first.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultispaceDoorsCountBySize(
    val count: Int,
    val spaceSize: BoxSizeType?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultispaceDoorsCountBySize) return false

        // Both fields are compared, matching the fields hashCode mixes.
        if (spaceSize != other.spaceSize) return false

        return count == other.count
    }

    override fun hashCode(): Int {
        // Example: spaceSize null and count 3 give 0 * 31 + 3 = 3.
        return (spaceSize?.hashCode() ?: 0) * 31 + count.hashCode()
    }

    // spaceSize is written before count
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (spaceSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // BoxSizeType writes its own fields here, and BoxSizeType.CREATOR must read exactly
            // those bytes back before count is read.
            spaceSize.writeToParcel(dest, flags)
        }
        dest.writeInt(count)
    }

    override fun toString(): String {
        return "MultispaceDoorsCountBySize(spaceSize=$spaceSize, count=$count)"
    }

    companion object CREATOR : Parcelable.Creator<MultispaceDoorsCountBySize> {
        override fun createFromParcel(parcel: Parcel): MultispaceDoorsCountBySize {
            // Flag 0 means spaceSize was null and nothing else was written for it.
            val spaceSize = if (parcel.readInt() == 0)
                null
            else
                BoxSizeType.CREATOR.createFromParcel(parcel)
            val count = parcel.readInt()
            // Arguments are reordered because the parcel stores spaceSize before count, but the
            // constructor lists count first.
            return MultispaceDoorsCountBySize(count, spaceSize)
        }

        override fun newArray(size: Int): Array<MultispaceDoorsCountBySize?> {
            return arrayOfNulls(size)
        }
    }
}
