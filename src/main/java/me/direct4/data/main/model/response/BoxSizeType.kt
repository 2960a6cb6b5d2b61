/*
 * Lists box sizes, each with a numeric code that Moshi maps from the matching JSON name string. A
 * size is carried through a Parcel by its constant name.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BoxSizeType(val value: Int) : Parcelable {

    @Json(name = "-1")
    ANY(-1),

    @Json(name = "0")
    UNKNOWN(0),

    @Json(name = "10")
    SMALL(10),

    @Json(name = "20")
    MEDIUM(20),

    @Json(name = "30")
    LARGE(30);

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This writes the constant name rather than value. createFromParcel reads it back with
        // valueOf, so renaming a constant changes what gets written and read.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxSizeType> = object : Parcelable.Creator<BoxSizeType> {
            // This throws if the string read is null or is not an existing constant name.
            override fun createFromParcel(parcel: Parcel): BoxSizeType = BoxSizeType.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<BoxSizeType?> = arrayOfNulls(size)
        }
    }
}
