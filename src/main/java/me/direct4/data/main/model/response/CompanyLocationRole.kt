/*
 * Holds one role assignment that links a location to a company. It is read from JSON through the
 * generated Moshi adapter and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because a parcel is read back by
 * position, not by name.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class CompanyLocationRole(
    val locationId: Int,
    val companyId: Int,
    val createdByUserId: Int,
    val createdAt: OffsetDateTime,
    val roleName: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        parcel.writeInt(companyId)
        parcel.writeInt(createdByUserId)
        // createdAt is written as a Serializable, so the CREATOR has to read it with
        // readSerializable and cast it back to OffsetDateTime.
        parcel.writeSerializable(createdAt)
        parcel.writeString(roleName)
    }

    companion object CREATOR : Parcelable.Creator<CompanyLocationRole> {
        override fun createFromParcel(parcel: Parcel) =
            CompanyLocationRole(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as OffsetDateTime,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<CompanyLocationRole?> = arrayOfNulls(size)
    }
}
