/*
 * Holds one company delivery with all fields as the server sends them; the derived properties
 * below are computed on each read.
 */
package me.direct4.data.main.model.response

import app.model.DeliveryState
import app.model.DeliveryType
import app.model.DeliveryTypeContext
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.time.OffsetDateTime

/**
 * A delivery as the company's parcel lists carry it; CompanyDeliveryDtoJsonAdapter reads it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CompanyDeliveryDto(
    override val deliveryId: Int,
    override val deliveryFlow: DeliveryType?,
    override val created: OffsetDateTime,
    override val deliveryContent: String?,
    override val trackingNumber: String,
    override val reservationId: Int?,
    override val locationId: Int,
    override val locationName: String,
    override val locationAddress: String,
    override val locationCity: String,
    override val locationZip: String?,
    override val locationCountry: String,
    override val locationLatitude: Double?,
    override val locationLongitude: Double?,
    override val boxId: Int?,
    override val boxPositionX: Int?,
    override val boxPositionY: Int?,
    override val boxFriendlyName: String?,
    override var doorIndex: Int?,
    override val estimatedDeliveryTime: OffsetDateTime?,
    override val reopenTimeExpiration: OffsetDateTime?,
    override val authorisedFrom: OffsetDateTime?,
    override val authorisedTo: OffsetDateTime?,
    override val urgency: Boolean,
    override val courierId: Int?,
    override val courierMSISDN: String?,
    override val courierDisplayName: String?,
    override val isAssignedToCourier: Boolean,
    override val deliveryStatusContext: DeliveryState?,
    override val deliveryTypeContext: DeliveryTypeContext?,
) : BaseDeliveryDto {

    /**
     * Falls back to the tracking number when there's no content, e.g. deliveryContent null with
     * tracking number "A1" gives "A1".
     */
    override val contentName: String
        get() = deliveryContent ?: trackingNumber

    /**
     * True for any reservation id, even 0.
     */
    override val hasReservation: Boolean
        get() = reservationId != null

    /**
     * doorIndex is a var, so this can change after the object is built: setting doorIndex to 2
     * makes it true, and setting it back to null makes it false.
     */
    override val isInMultiSpace: Boolean
        get() = doorIndex != null

    // A locationId of -1 marks a proxy array location.
    override val isInProxyArray: Boolean
        get() = locationId == -1

    /** The parcel lists' name for [deliveryId]. */
    val id: Int
        get() = deliveryId
}
