/*
 * Declares the delivery, location, box and courier properties that delivery DTOs share, and
 * requires implementers to be Parcelable.
 */
package me.direct4.data.main.model.response

import android.os.Parcelable
import java.time.OffsetDateTime
import app.model.DeliveryState
import app.model.DeliveryType
import app.model.DeliveryTypeContext

/**
 * Implementers supply every property except courierInitials, whose getter derives it, and
 * doorIndex is the only mutable one. Example: "ab cd ef gh" gives "ace" because only three words
 * count. "ab  cd" splits into "ab", "" and "cd", giving "ac". An empty name gives an empty string,
 * not null.
 */
interface BaseDeliveryDto : Parcelable {
    val deliveryFlow: DeliveryType?
    val deliveryStatusContext: DeliveryState?
    val reservationId: Int?
    val urgency: Boolean
    val hasReservation: Boolean
    val reopenTimeExpiration: OffsetDateTime?
    val estimatedDeliveryTime: OffsetDateTime?
    val isAssignedToCourier: Boolean

    val deliveryTypeContext: DeliveryTypeContext?
    val courierId: Int?
    val deliveryId: Int
    val locationId: Int
    val boxPositionX: Int?
    val boxPositionY: Int?
    val isInMultiSpace: Boolean
    val isInProxyArray: Boolean

    val contentName: String?
    val locationName: String?
    val locationAddress: String?
    val locationCity: String?
    val deliveryContent: String?
    val boxId: Int?
    val boxFriendlyName: String?
    val created: OffsetDateTime?
    val courierDisplayName: String?

    /** First letters of up to three space-separated words of the courier's display name. */
    val courierInitials: String?
        get() =
            courierDisplayName
                ?.split(" ")
                ?.take(3)
                ?.joinToString("") { it.take(1) }
    val courierMSISDN: String?

    val authorisedFrom: OffsetDateTime?
    val authorisedTo: OffsetDateTime?
    val locationCountry: String?
    val trackingNumber: String?
    val locationZip: String?
    val locationLatitude: Double?
    val locationLongitude: Double?
    var doorIndex: Int?
}
