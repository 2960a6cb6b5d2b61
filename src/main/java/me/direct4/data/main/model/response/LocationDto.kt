/*
 * Holds one location record received from the server and lets it cross Android component
 * boundaries as a Parcelable. The secondary constructor reads fields from a Parcel in exactly the
 * order writeToParcel writes them, so the two must be changed together. The CREATOR companion
 * hands that constructor to the platform. Nullable nested values travel behind an int flag: 0 for
 * null, 1 for present. JSON conversion for the same class is done by a separate Moshi adapter.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import app.model.Visibility

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class LocationDto(val id: Int, val name: String, val address: String, val zip: String, val city: String,
                       val country: String, val description: String?, val sizeX: Int, val sizeY: Int,
                       val longitude: Float, val latitude: Float, val distance: UserDistanceDto?,
                       val images: LocationImagesDto?,
                       val locationType: Visibility?,
                       val createdDate: OffsetDateTime,
                       val companyId: Int, val company: CompanyInfo, val companyLocationRoles: List<CompanyLocationRole>?,
                       val boxesCount: Int, val availableBoxesCount: Int, val isEnabled: Boolean) : Parcelable {
    /**
     * Rebuilds the object field by field. Each non-null String read uses !!, so a parcel holding
     * null in one of those slots throws NullPointerException instead of building a partial object.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            if (parcel.readInt() == 0) null else UserDistanceDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LocationImagesDto.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Visibility.valueOf(parcel.readString()!!),
            parcel.readSerializable() as OffsetDateTime,
            parcel.readInt(),
            CompanyInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else {
                // After the presence flag comes the element count, then each role in turn. A count
                // of 0 yields an empty list, not null.
                val size = parcel.readInt()
                MutableList(size) {
                    CompanyLocationRole.CREATOR.createFromParcel(parcel)
                }
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(zip)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(description)
        parcel.writeInt(sizeX)
        parcel.writeInt(sizeY)
        parcel.writeFloat(longitude)
        parcel.writeFloat(latitude)
        // Writes 0 alone for null, or 1 followed by the nested object's own fields, matching the
        // flag check in the constructor.
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            distance.writeToParcel(parcel, flags)
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
        if (locationType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by its name and restored with valueOf, so a name with no matching
            // Visibility constant throws while reading.
            parcel.writeString(locationType.name)
        }
        // OffsetDateTime is Serializable, so it is written whole through Java serialization and
        // cast back on read.
        parcel.writeSerializable(createdDate)
        parcel.writeInt(companyId)
        company.writeToParcel(parcel, flags)
        if (companyLocationRoles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, two roles produce 1, 2, role0, role1, while null produces just 0 and an
            // empty list produces 1, 0.
            parcel.writeInt(companyLocationRoles.size)
            companyLocationRoles.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(boxesCount)
        parcel.writeInt(availableBoxesCount)
        // The boolean goes as an int and is read back as true for any nonzero value.
        parcel.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationDto> {
        override fun createFromParcel(parcel: Parcel): LocationDto {
            return LocationDto(parcel)
        }

        override fun newArray(size: Int): Array<LocationDto?> {
            return arrayOfNulls(size)
        }
    }
}
