/*
 * Lists permissions on a location. Moshi reads and writes each one as the decimal string in its
 * @Json name, "1" to "23" plus "100". This enum does not override toString, unlike several enums
 * beside it, so printing a constant gives its name, such as MANAGE_LOCATION, not its code.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class LocationPermission(private val value: Int) {
    @Json(name = "1") MANAGE_LOCATION(1),
    @Json(name = "2") MANAGE_MEMBERS(2),
    @Json(name = "3") MANAGE_COMPANIES(3),
    @Json(name = "4") VIEW_ALL_COMPANIES(4),
    @Json(name = "5") VIEW_PHOTOS_AND_MAP(5),
    @Json(name = "6") VIEW_ALL_BOXES(6),
    @Json(name = "7") VIEW_COMPANY_BOXES(7),
    @Json(name = "8") VIEW_BOX_DATA(8),
    @Json(name = "9") EDIT_BOX_DATA(9),
    @Json(name = "10") MAINTAIN_BOX(10),
    @Json(name = "11") DISABLE_BOX(11),
    @Json(name = "12") VIEW_BOX_TRANSACTIONS(12),
    @Json(name = "13") VIEW_BOX_ANONYMISED_TRANSACTIONS(13),
    @Json(name = "14") VIEW_COMPANY_DELIVERIES(14),
    @Json(name = "15") CREATE_COMPANY_DELIVERY(15),
    @Json(name = "16") CANCEL_COMPANY_DELIVERY(16),
    @Json(name = "17") EDIT_COMPANY_DELIVERY(17),
    @Json(name = "18") FINISH_COMPANY_DELIVERY(18),
    @Json(name = "19") VIEW_ALT_PICKUP_FOR_COMPANY(19),
    @Json(name = "20") MANAGE_ALT_PICKUP_FOR_COMPANY(20),
    @Json(name = "21") VIEW_COMPANY_DELIVERY_REPORT(21),
    @Json(name = "22") VIEW_COMPANY_ACTIVITY_LOG(22),
    @Json(name = "23") VIEW_MEMBERS(23),
    @Json(name = "100") USE_E_COMMERCE_DROP_IT_FLOW(100);
}
