/*
 * Holds one delivery's details as decoded from JSON by a Moshi-generated adapter, and lets the
 * same object travel between Android components as a Parcelable. Several members override
 * BaseDeliveryDto, and a few of them are computed from stored fields on each access. writeToParcel
 * writes every field in one fixed sequence, and ParcelCreator.createFromParcel reads them back in
 * exactly that sequence. Nullable numbers, enums and nested objects are written after an int flag,
 * where 0 means null. The static CREATOR is how Android finds the reader.
 */
package me.direct4.data.main.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime
import app.model.DeliveryState
import app.model.DeliveryType
import app.model.DeliveryTypeContext
import app.model.Visibility

/**
 * Moshi codegen builds the JSON adapter at compile time and uses the property names as JSON keys.
 * Non-null parameters have no defaults, so the adapter fails when such a key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class DeliveryDetailsDto(
    override val boxFriendlyName: String?,
    override val boxId: Int?,
    val terminalId: Int?,
    val userToUsername: String,
    val userToDisplayname: String,
    val userToCountryCode: String?,
    val userToNumberOnly: String?,
    val userToEmail: String?,
    val dateOfLastAction: OffsetDateTime?,
    val locationType: Visibility?,
    val deliveryUserRecipient: DeliveryUserDto?,
    val deliveryUserSender: DeliveryUserDto?,
    override val deliveryId: Int,
    override val deliveryFlow: DeliveryType?,
    override val deliveryContent: String?,
    override val trackingNumber: String,
    override val created: OffsetDateTime,
    override val reservationId: Int?,
    override val locationId: Int,
    override val locationName: String,
    override val locationAddress: String,
    override val locationCity: String,
    override val locationCountry: String,
    override val courierDisplayName: String,
    override val courierMSISDN: String,
    override val isAssignedToCourier: Boolean,
    override val deliveryTypeContext: DeliveryTypeContext?,
    override val deliveryStatusContext: DeliveryState?,
    override val locationZip: String?,
    override val courierId: Int,
    override val estimatedDeliveryTime: OffsetDateTime,
    override val reopenTimeExpiration: OffsetDateTime?,
    override val authorisedFrom: OffsetDateTime?,
    override val authorisedTo: OffsetDateTime?,
    override val locationLatitude: Double?,
    override val locationLongitude: Double?,
    override val urgency: Boolean,
    override val boxPositionX: Int?,
    override val boxPositionY: Int?,
    override var doorIndex: Int?,
    val note: String?,
    val media: Media?
) : BaseDeliveryDto {

    // Uses deliveryContent when it is present. When it is null the tracking number is returned
    // instead, so the result is never null.
    override val contentName: String
        get() = deliveryContent ?: trackingNumber

    // Only presence is tested, so a reservationId of 0 still counts as a reservation.
    override val hasReservation: Boolean
        get() = reservationId != null

    // doorIndex is a var, so this value can change after construction; it is recomputed on every
    // read.
    override val isInMultiSpace: Boolean
        get() = doorIndex != null

    // Only the exact value -1 gives true; 0 or any other number gives false.
    override val isInProxyArray: Boolean
        get() = locationId == -1

    // 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // The write order here is the wire format. Any field that is added, removed or moved must
    // change at the same position in createFromParcel, or every later read lands on the wrong
    // bytes.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(boxFriendlyName)
        // A nullable value is written as flag 0 alone, or as flag 1 followed by the value. The
        // reader takes the second int only when the flag is nonzero.
        if (boxId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(boxId)
        }

        if (terminalId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(terminalId)
        }

        // writeString accepts null, so strings need no flag. Non-null strings are read back with
        // !!, which throws if a null ever arrives.
        out.writeString(userToUsername)
        out.writeString(userToDisplayname)
        out.writeString(userToCountryCode)
        out.writeString(userToNumberOnly)
        out.writeString(userToEmail)
        // OffsetDateTime is Serializable, and writeSerializable passes null through, so no flag is
        // needed. The reader casts the result back.
        out.writeSerializable(dateOfLastAction)
        if (locationType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Enums are written by constant name and rebuilt with valueOf. A renamed or removed
            // constant makes valueOf throw IllegalArgumentException.
            out.writeString(locationType.name)
        }

        if (deliveryUserRecipient == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested DTO writes its own fields inline at this point, and the reader hands the
            // stream to DeliveryUserDto.CREATOR. Its write order must match its own reader.
            deliveryUserRecipient.writeToParcel(out, flags)
        }

        if (deliveryUserSender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            deliveryUserSender.writeToParcel(out, flags)
        }

        // Non-null ints are written raw, without a flag.
        out.writeInt(deliveryId)
        if (deliveryFlow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(deliveryFlow.name)
        }

        out.writeString(deliveryContent)
        out.writeString(trackingNumber)
        out.writeSerializable(created)
        if (reservationId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(reservationId)
        }

        out.writeInt(locationId)
        out.writeString(locationName)
        out.writeString(locationAddress)
        out.writeString(locationCity)
        out.writeString(locationCountry)
        out.writeString(courierDisplayName)
        out.writeString(courierMSISDN)
        // Booleans go out as 1 or 0. The reader treats any nonzero int as true.
        out.writeInt(if (isAssignedToCourier) 1 else 0)
        if (deliveryTypeContext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(deliveryTypeContext.name)
        }

        if (deliveryStatusContext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(deliveryStatusContext.name)
        }

        out.writeString(locationZip)
        out.writeInt(courierId)
        out.writeSerializable(estimatedDeliveryTime)
        out.writeSerializable(reopenTimeExpiration)
        out.writeSerializable(authorisedFrom)
        out.writeSerializable(authorisedTo)
        // Doubles use the same flag scheme, so a latitude of 0.0 stays distinct from a missing
        // one.
        if (locationLatitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(locationLatitude)
        }

        if (locationLongitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(locationLongitude)
        }

        out.writeInt(if (urgency) 1 else 0)
        if (boxPositionX == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(boxPositionX)
        }

        if (boxPositionY == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(boxPositionY)
        }

        // doorIndex is a mutable property, so Kotlin will not smart-cast it. Copying it to a local
        // makes the null check and the write see the same value.
        val doorIndexSafe = doorIndex
        if (doorIndexSafe == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(doorIndexSafe)
        }

        out.writeString(note)
        // Media is the last value written, and the reader reads it last through Media.CREATOR.
        if (media == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            media.writeToParcel(out, flags)
        }
    }

    // Rebuilds a DeliveryDetailsDto by reading the values in the order writeToParcel wrote them.
    class ParcelCreator : Parcelable.Creator<DeliveryDetailsDto> {
        override fun createFromParcel(`in`: Parcel): DeliveryDetailsDto {
            // Kotlin evaluates named arguments in the order they are written at the call site.
            // That written order is therefore the read order, and it must mirror writeToParcel
            // line by line. Each `let` reads the flag first and performs the second read only when
            // the flag is nonzero. The `as OffsetDateTime` casts on non-null fields fail if null
            // was written.
            return DeliveryDetailsDto(
                boxFriendlyName = `in`.readString(),
                boxId = `in`.readInt().let { if (it == 0) null else `in`.readInt() },
                terminalId = `in`.readInt().let { if (it == 0) null else `in`.readInt() },
                userToUsername = `in`.readString()!!,
                userToDisplayname = `in`.readString()!!,
                userToCountryCode = `in`.readString(),
                userToNumberOnly = `in`.readString(),
                userToEmail = `in`.readString(),
                dateOfLastAction = `in`.readSerializable() as OffsetDateTime?,
                locationType = `in`.readInt().let { if (it == 0) null else Visibility.valueOf(`in`.readString()!!) },
                deliveryUserRecipient = `in`.readInt().let { if (it == 0) null else DeliveryUserDto.CREATOR.createFromParcel(`in`) },
                deliveryUserSender = `in`.readInt().let { if (it == 0) null else DeliveryUserDto.CREATOR.createFromParcel(`in`) },
                deliveryId = `in`.readInt(),
                deliveryFlow = `in`.readInt().let { if (it == 0) null else DeliveryType.valueOf(`in`.readString()!!) },
                deliveryContent = `in`.readString(),
                trackingNumber = `in`.readString()!!,
                created = `in`.readSerializable() as OffsetDateTime,
                reservationId = `in`.readInt().let { if (it == 0) null else `in`.readInt() },
                locationId = `in`.readInt(),
                locationName = `in`.readString()!!,
                locationAddress = `in`.readString()!!,
                locationCity = `in`.readString()!!,
                locationCountry = `in`.readString()!!,
                courierDisplayName = `in`.readString()!!,
                courierMSISDN = `in`.readString()!!,
                isAssignedToCourier = `in`.readInt() != 0,
                deliveryTypeContext = `in`.readInt().let { if (it == 0) null else DeliveryTypeContext.valueOf(`in`.readString()!!) },
                deliveryStatusContext = `in`.readInt().let { if (it == 0) null else DeliveryState.valueOf(`in`.readString()!!) },
                locationZip = `in`.readString(),
                courierId = `in`.readInt(),
                estimatedDeliveryTime = `in`.readSerializable() as OffsetDateTime,
                reopenTimeExpiration = `in`.readSerializable() as OffsetDateTime?,
                authorisedFrom = `in`.readSerializable() as OffsetDateTime?,
                authorisedTo = `in`.readSerializable() as OffsetDateTime?,
                locationLatitude = `in`.readInt().let { if (it == 0) null else `in`.readDouble() },
                locationLongitude = `in`.readInt().let { if (it == 0) null else `in`.readDouble() },
                urgency = `in`.readInt() != 0,
                boxPositionX = `in`.readInt().let { if (it == 0) null else `in`.readInt() },
                boxPositionY = `in`.readInt().let { if (it == 0) null else `in`.readInt() },
                doorIndex = `in`.readInt().let { if (it == 0) null else `in`.readInt() },
                note = `in`.readString(),
                media = `in`.readInt().let { if (it == 0) null else Media.CREATOR.createFromParcel(`in`) }
            )
        }

        /**
         * Supplies a null-filled array of the requested size, which Android uses when it unparcels
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<DeliveryDetailsDto?> = arrayOfNulls(size)
    }

    // Android looks up a static field named CREATOR. @JvmField exposes the companion property as
    // that field instead of a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryDetailsDto> = ParcelCreator()
    }
}
