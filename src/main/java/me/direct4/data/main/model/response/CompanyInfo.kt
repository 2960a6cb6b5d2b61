/*
 * Two-field company record that Moshi can decode and that can be written to and rebuilt from an
 * Android Parcel.
 */
package me.direct4.data.main.model.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyInfo(
    val id: Int,
    val name: String,
):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // The fields go in as id then name, and createFromParcel must read them in that same
        // order.
        dest.writeInt(id)
        dest.writeString(name)
    }

    /**
     * The companion's name, CREATOR, is the static field Android looks up to rebuild instances.
     */
    companion object CREATOR : android.os.Parcelable.Creator<CompanyInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): CompanyInfo {
            return CompanyInfo(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CompanyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
