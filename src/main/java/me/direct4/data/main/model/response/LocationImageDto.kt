/*
 * Holds the name, full path and thumbnail path of one location image and makes it Parcelable. The
 * Parcel constructor reads the three strings in the order writeToParcel writes them. Each read
 * uses !!, so a null in any slot throws NullPointerException while unparceling.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationImageDto(val imageName: String, val imagePath: String,
                            val thumbnailPath: String) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageName)
        parcel.writeString(imagePath)
        parcel.writeString(thumbnailPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationImageDto> {
        override fun createFromParcel(parcel: Parcel): LocationImageDto {
            return LocationImageDto(parcel)
        }

        override fun newArray(size: Int): Array<LocationImageDto?> {
            return arrayOfNulls(size)
        }
    }
}
