// Stand-in for the backend (not the app's code): the in-memory state of stubs.server.BackendStandIn,
// read from stubs/server/seed.json. Enum values travel as the numbers of the app's enums
// (app.model.*, token.*, reservation.*, EBoxModelType...); the seed writes them by name.
package stubs.server

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/** The wire numbers of the app's enums, by constant name. */
object Wire {
    val deliveryState = mapOf(
        "UP_FOR_GRABS" to 0, "READY_FOR_DELIVERY" to 1, "WAITING_FOR_CUSTOMER" to 2, "READY_FOR_PICK_UP" to 3,
        "OVERDUE" to 4, "DONE" to 5, "CANCELED" to 6, "FAILED" to 7,
    )
    val deliveryTypeContext = mapOf("DELIVER" to 1, "PICK_UP" to 2)
    val deliveryType = mapOf(
        "UNKNOWN" to 0, "LOGIST_DELIVERY" to 1, "BUSINESS_TO_CUSTOMER" to 2, "FRIEND_TO_FRIEND" to 4,
        "CONTACTLESS" to 8, "RETURN" to 16,
    )
    val boxModel = mapOf(
        "UNKNOWN" to 0, "SMALL_40L" to 1, "MEDIUM_80L" to 2, "LARGE_160L" to 3, "MULTIBOX_TYPE_A" to 4,
        "SPLIT_80L_2" to 5, "SPLIT_80L_3" to 6, "SPLIT_80L_4" to 7, "NOT_SPECIFIED" to -1,
    )
    val boxSize = mapOf("ANY" to -1, "UNKNOWN" to 0, "SMALL" to 10, "MEDIUM" to 20, "LARGE" to 30)
    val visibility = mapOf("PRIVATE" to 1, "PUBLIC" to 2, "COMMUNITY" to 4, "PROXY" to 8)
    val battery = mapOf("OK" to 1, "Low" to 2, "Critical" to 3)
    val serviceType = mapOf("NOT_SPECIFIED" to 0, "LOGIST" to 1, "B2C" to 2)
    val validationType = mapOf("NO_VALIDATION" to 0, "NUMERIC" to 1, "ALPHANUMERIC" to 2)
    val rotation = mapOf("CLOCKWISE" to 0, "COUNTER_CLOCKWISE" to 1)
    val permission = listOf(
        "NONE", "MANAGE_COMPANY", "MANAGE_MEMBERS", "MANAGE_LOCATIONS", "VIEW_LOCATION_REPORTS",
        "VIEW_ACTIVITIES_LOG", "VIEW_LOCATION_BOXES", "VIEW_LOCATION_MEMBERS", "VIEW_USER_LOG", "VIEW_DELIVERIES",
        "VIEW_DELIVERY_DETAILS", "CREATE_DELIVERY", "CANCEL_DELIVERY", "EDIT_DELIVERIES", "FINISH_DELIVERIES",
        "VIEW_ALTERNATIVE_PICKUP", "VIEW_DELIVERY_REPORT", "VIEW_DELIVERY_ACTIVITY_LOG",
        "VIEW_DELIVERIES_MANAGEMENT", "MANAGE_COMPANY_ADMINS",
    ).withIndex().associate { it.value to it.index } + ("USE_COURIER_APP" to 1001)

    /** States in which a delivery still holds its box and shows in the active lists. */
    val activeStates = setOf(0, 1, 2, 3, 4)

    /** The door size (BoxSizeType) of a plain box of the given model. */
    fun sizeOfModel(model: Int) = when (model) {
        1 -> 10
        2, 5, 6, 7 -> 20
        3 -> 30
        else -> 0
    }

    fun nameOf(table: Map<String, Int>, value: Int) = table.entries.firstOrNull { it.value == value }?.key ?: "$value"

    fun code(table: Map<String, Int>, value: Any?, what: String): Int = when (value) {
        is Number -> value.toInt()
        is String -> table[value] ?: value.toIntOrNull() ?: throw IllegalArgumentException("unknown $what '$value'")
        else -> throw IllegalArgumentException("missing $what")
    }
}

class User(
    val id: Int, var msisdn: String, val countryCode: String, var firstName: String, var lastName: String,
    var email: String, var language: String, var password: String?, val administrator: Boolean,
) {
    var emailVerified = email.isNotEmpty()
    /** Set once the number is confirmed with an SMS code (seeded users with a password have done so). */
    var msisdnVerified = password != null
    val displayName get() = "$firstName $lastName".trim()
    val numberOnly get() = msisdn.filter { it.isDigit() }.removePrefix(countryCode)
}

class Company(
    val id: Int, val name: String, val trackingPrefix: String, val logo: String?, val type: Int, val features: Int,
    val deliveryReservationTime: Int, val pickUpReservationTime: Int, val parcelDataProvider: Boolean,
    val minCodeLength: Int, val maxCodeLength: Int, val allowedCharacters: Int,
    /** Role name to its permission numbers. */
    val roles: Map<String, List<Int>>,
)

class Member(val companyId: Int, val userId: Int, val roles: List<String>, var disabled: Boolean = false)

/** A place to leave a parcel instead of the site: another site, or a named place. */
class Alternative(val id: Int, val siteId: Int?, val name: String?, val address: String?, val note: String?)

class Site(
    val id: Int, val companyId: Int, val name: String, val address: String, val zip: String, val city: String,
    val country: String, val description: String?, val latitude: Double, val longitude: Double, val visibility: Int,
    var enabled: Boolean, val sizeX: Int, val sizeY: Int, val created: OffsetDateTime, val images: List<String>,
    /** Other companies that use this site, with the role name they hold on it. */
    val sharedWith: List<Pair<Int, String>>, val alternatives: List<Alternative>,
)

class Box(
    val id: Int, val siteId: Int, val terminalId: Int, val x: Int, val y: Int, val name: String?, val model: Int,
    var firmware: Int, val mac: String?, val battery: Int?, val qr: String?, var enabled: Boolean,
)

/** One door grid of a multibox terminal: parts of doors (index to BoxSizeType). */
class Multibox(val id: Int, val siteId: Int, val terminalId: Int, val orientation: Int, val parts: List<Part>) {
    class Part(val x: Int, val y: Int, val doors: List<Pair<Int, Int>>)

    val doors get() = parts.flatMap { it.doors }
}

/** A place a parcel can lie in: a plain box (door null) or one door of a multibox. */
data class Slot(val box: Box, val door: Int?, val size: Int)

class Image(val fileName: String, val bytes: ByteArray?)

class LogEntry(val at: OffsetDateTime, val ok: Boolean, val message: String)

class Delivery(
    val id: Int, val companyId: Int, var tracking: String, var content: String, val type: Int, val flow: Int,
    var state: Int, var siteId: Int, var boxId: Int?, var doorIndex: Int?, var reservationId: Int?, var courierId: Int?,
    val created: OffsetDateTime, var eta: OffsetDateTime, var urgent: Boolean,
    val recipientMsisdn: String, val recipientName: String?, val recipientEmail: String?,
    val sender: Map<String, Any?>?,
) {
    var authorisedFrom: OffsetDateTime? = null
    var authorisedTo: OffsetDateTime? = null
    var reopenUntil: OffsetDateTime? = null
    var note: String? = null
    /** The confirmation code of the last box opening (see BackendStandIn.confirmationCode). */
    var code: String? = null
    var doorOpened = false
    val images = mutableListOf<Image>()
    val log = mutableListOf<LogEntry>()

    val active get() = state in Wire.activeStates
}

class Firmware(
    val id: Int, val boxIds: List<Int>, val name: String, val description: String?, val version: Int,
    val critical: Boolean, val notes: String?, val updateData: String,
) {
    /** Reports of boxes that ran this update: box id to success. */
    val results = mutableMapOf<Int, Boolean>()
}

/** Known parcels that are not deliveries yet (the company's parcel data provider). */
class ParcelData(val tracking: String, val sender: Map<String, Any?>, val receiver: Map<String, Any?>)

/** Everything the server holds. Built from the seed; every handler works on it under one lock. */
class StandInData(seed: Map<String, Any?>, val start: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)) {
    val users = mutableListOf<User>()
    val companies = mutableListOf<Company>()
    val members = mutableListOf<Member>()
    val sites = mutableListOf<Site>()
    val boxes = mutableListOf<Box>()
    val multiboxes = mutableListOf<Multibox>()
    val deliveries = mutableListOf<Delivery>()
    val parcelData = mutableListOf<ParcelData>()
    val firmware = mutableListOf<Firmware>()

    init {
        for (u in seed.list("users")) {
            users += User(
                u.int("id"), u.str("msisdn"), u.str("countryCode"), u.str("firstName"), u.str("lastName"),
                u.str("email"), u.str("language"), u.strOrNull("password"), u["administrator"] == true,
            )
        }
        for (c in seed.list("companies")) {
            @Suppress("UNCHECKED_CAST")
            val roles = (c["roles"] as Map<String, List<String>>).mapValues { r -> r.value.map { Wire.code(Wire.permission, it, "permission") } }
            companies += Company(
                c.int("id"), c.str("name"), c.strOrNull("trackingPrefix") ?: "D4", c.strOrNull("logo"), Wire.code(Wire.serviceType, c["type"], "company type"),
                c.int("features"), c.int("deliveryReservationTime"), c.int("pickUpReservationTime"),
                c["parcelDataProvider"] == true, c.int("minCodeLength"), c.int("maxCodeLength"),
                Wire.code(Wire.validationType, c["allowedCharacters"], "validation type"), roles,
            )
        }
        for (m in seed.list("members")) {
            @Suppress("UNCHECKED_CAST")
            members += Member(m.int("companyId"), m.int("userId"), m["roles"] as List<String>, m["disabled"] == true)
        }
        for (s in seed.list("sites")) {
            val siteId = s.int("id")
            @Suppress("UNCHECKED_CAST")
            sites += Site(
                siteId, s.int("companyId"), s.str("name"), s.str("address"), s.str("zip"), s.str("city"), s.str("country"),
                s.strOrNull("description"), s.dbl("latitude"), s.dbl("longitude"),
                Wire.code(Wire.visibility, s["visibility"], "visibility"), s["enabled"] != false, s.int("sizeX"), s.int("sizeY"),
                time(s["created"]), (s["images"] as? List<String>).orEmpty(),
                s.list("sharedWith").map { it.int("companyId") to it.str("role") },
                s.list("alternatives").map { Alternative(it.int("id"), it.intOrNull("siteId"), it.strOrNull("name"), it.strOrNull("address"), it.strOrNull("note")) },
            )
            for (b in s.list("boxes")) {
                boxes += Box(
                    b.int("id"), siteId, b.int("terminalId"), b.int("x"), b.int("y"), b.strOrNull("name"),
                    Wire.code(Wire.boxModel, b["model"], "box model"), b.int("firmware"), b.strOrNull("mac"),
                    b["battery"]?.let { Wire.code(Wire.battery, it, "battery state") }, b.strOrNull("qr"), b["enabled"] != false,
                )
            }
            for (m in s.list("multibox")) {
                @Suppress("UNCHECKED_CAST")
                val parts = m.list("parts").map { p ->
                    Multibox.Part(p.int("x"), p.int("y"), (p["doors"] as List<List<Any?>>).map {
                        (it[0] as Number).toInt() to Wire.code(Wire.boxSize, it[1], "door size")
                    })
                }
                multiboxes += Multibox(m.int("id"), siteId, m.int("terminalId"), Wire.code(Wire.rotation, m["orientation"], "orientation"), parts)
            }
        }
        for (p in seed.list("parcels")) {
            val recipient = p.map("recipient")
            @Suppress("UNCHECKED_CAST")
            val d = Delivery(
                p.int("id"), p.int("companyId"), p.str("tracking"), p.str("content"),
                Wire.code(Wire.deliveryTypeContext, p["type"], "delivery type context"),
                Wire.code(Wire.deliveryType, p["flow"] ?: "BUSINESS_TO_CUSTOMER", "delivery type"),
                Wire.code(Wire.deliveryState, p["state"], "delivery state"), p.int("siteId"), p.intOrNull("boxId"),
                p.intOrNull("doorIndex"), p.intOrNull("reservationId"), p.intOrNull("courierId"), time(p["created"]),
                time(p["eta"] ?: p["created"]), p["urgent"] == true, recipient.str("msisdn"), recipient.strOrNull("name"),
                recipient.strOrNull("email"), p["sender"] as? Map<String, Any?>,
            )
            d.authorisedFrom = p["authorisedFrom"]?.let { time(it) }
            d.authorisedTo = p["authorisedTo"]?.let { time(it) }
            d.reopenUntil = p["reopenUntil"]?.let { time(it) }
            d.note = p.strOrNull("note")
            d.log += LogEntry(d.created, true, "Delivery created")
            deliveries += d
        }
        for (p in seed.list("parcelData")) {
            parcelData += ParcelData(p.str("tracking"), p.map("sender"), p.map("receiver"))
        }
        for (f in seed.list("firmware")) {
            @Suppress("UNCHECKED_CAST")
            firmware += Firmware(
                f.int("id"), (f["boxIds"] as List<Number>).map { it.toInt() }, f.str("name"), f.strOrNull("description"),
                f.int("version"), f["critical"] == true, f.strOrNull("notes"), f.str("updateData"),
            )
        }
    }

    /** A seed time: "now", a shift from the start like "-3h", "+2d", "-30m", or ISO-8601 text with an offset. */
    fun time(value: Any?): OffsetDateTime {
        val text = (value as? String)?.trim() ?: throw IllegalArgumentException("missing time")
        if (text == "now") return start
        val shift = Regex("([+-])(\\d+)([mhd])").matchEntire(text) ?: return OffsetDateTime.parse(text)
        val n = shift.groupValues[2].toLong() * (if (shift.groupValues[1] == "-") -1 else 1)
        return when (shift.groupValues[3]) {
            "m" -> start.plusMinutes(n)
            "h" -> start.plusHours(n)
            else -> start.plusDays(n)
        }
    }

    // Look-ups

    fun user(id: Int?) = users.firstOrNull { it.id == id }
    fun userByMsisdn(msisdn: String?) = msisdn?.let { m -> users.firstOrNull { sameNumber(it.msisdn, m) } }
    fun company(id: Int?) = companies.firstOrNull { it.id == id }
    fun site(id: Int?) = sites.firstOrNull { it.id == id }
    fun box(id: Int?) = boxes.firstOrNull { it.id == id }
    fun delivery(id: Int?) = deliveries.firstOrNull { it.id == id }
    fun membersOf(companyId: Int) = members.filter { it.companyId == companyId && user(it.userId) != null }
    fun membership(userId: Int, companyId: Int) = members.firstOrNull { it.userId == userId && it.companyId == companyId }
    fun boxesAt(siteId: Int) = boxes.filter { it.siteId == siteId }.sortedBy { it.id }
    fun multiboxOf(box: Box) = multiboxes.firstOrNull { it.terminalId == box.terminalId }

    /** Every place at a site where a parcel can lie, in box and door order. */
    fun slotsAt(siteId: Int): List<Slot> = boxesAt(siteId).flatMap { box ->
        val grid = multiboxOf(box)
        grid?.doors?.sortedBy { it.first }?.map { Slot(box, it.first, it.second) } ?: listOf(Slot(box, null, Wire.sizeOfModel(box.model)))
    }

    /** The active delivery that holds a slot, if any. */
    fun holder(slot: Slot) = deliveries.firstOrNull { it.active && it.boxId == slot.box.id && it.doorIndex == slot.door }

    fun isFree(slot: Slot) = slot.box.enabled && holder(slot) == null

    fun freeSlots(siteId: Int) = slotsAt(siteId).filter { isFree(it) }

    fun nextDeliveryId() = (deliveries.maxOfOrNull { it.id } ?: 1000) + 1
    fun nextReservationId() = (deliveries.mapNotNull { it.reservationId }.maxOrNull() ?: 7000) + 1

    companion object {
        /** Two phone numbers match when their digits agree, allowing for a missing country code or trunk 0. */
        fun sameNumber(a: String, b: String): Boolean {
            val x = a.filter { it.isDigit() }.trimStart('0')
            val y = b.filter { it.isDigit() }.trimStart('0')
            if (x.isEmpty() || y.isEmpty()) return false
            if (x == y) return true
            val (short, long) = if (x.length < y.length) x to y else y to x
            return short.length >= 8 && long.endsWith(short)
        }
    }
}

// Reading the seed and request bodies (Moshi gives maps, lists, strings, doubles and booleans).

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.list(key: String): List<Map<String, Any?>> = (this[key] as? List<Map<String, Any?>>).orEmpty()

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.map(key: String): Map<String, Any?> = this[key] as? Map<String, Any?> ?: emptyMap()

fun Map<String, Any?>.str(key: String): String = strOrNull(key) ?: throw IllegalArgumentException("missing '$key'")
fun Map<String, Any?>.strOrNull(key: String): String? = this[key]?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
fun Map<String, Any?>.int(key: String): Int = intOrNull(key) ?: throw IllegalArgumentException("missing '$key'")
fun Map<String, Any?>.intOrNull(key: String): Int? = when (val v = this[key]) {
    is Number -> v.toInt()
    is String -> v.toDoubleOrNull()?.toInt()
    else -> null
}
fun Map<String, Any?>.dbl(key: String): Double = (this[key] as? Number)?.toDouble() ?: throw IllegalArgumentException("missing '$key'")
fun Map<String, Any?>.bool(key: String): Boolean? = when (val v = this[key]) {
    is Boolean -> v
    is String -> v.toBooleanStrictOrNull()
    else -> null
}
