/*
 * Lists user permissions, each decoded by Moshi from the string in its @Json name: "0" to "19",
 * and "1001". The public value holds the same number as an Int. toString is not overridden, so a
 * constant prints as its name, and only value gives the code.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserPermission(val value: Int) {
    @Json(name = "0") NONE(0),
    @Json(name = "1") MANAGE_COMPANY(1),
    @Json(name = "2") MANAGE_MEMBERS(2),
    @Json(name = "3") MANAGE_LOCATIONS(3),
    @Json(name = "4") VIEW_LOCATION_REPORTS(4),
    @Json(name = "5") VIEW_ACTIVITIES_LOG(5),
    @Json(name = "6") VIEW_LOCATION_BOXES(6),
    @Json(name = "7") VIEW_LOCATION_MEMBERS(7),
    @Json(name = "8") VIEW_USER_LOG(8),
    @Json(name = "9") VIEW_DELIVERIES(9),
    @Json(name = "10") VIEW_DELIVERY_DETAILS(10),
    @Json(name = "11") CREATE_DELIVERY(11),
    @Json(name = "12") CANCEL_DELIVERY(12),
    @Json(name = "13") EDIT_DELIVERIES(13),
    @Json(name = "14") FINISH_DELIVERIES(14),
    @Json(name = "15") VIEW_ALTERNATIVE_PICKUP(15),
    @Json(name = "16") VIEW_DELIVERY_REPORT(16),
    @Json(name = "17") VIEW_DELIVERY_ACTIVITY_LOG(17),
    @Json(name = "18") VIEW_DELIVERIES_MANAGEMENT(18),
    @Json(name = "19") MANAGE_COMPANY_ADMINS(19),
    @Json(name = "1001") USE_COURIER_APP(1001);

    /**
     * The empty companion lets extension functions be declared on UserPermission.Companion and
     * called on the type name itself.
     */
    companion object
}
