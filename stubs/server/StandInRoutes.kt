// Stand-in for the backend (not the app's code): the endpoints of stubs.server.BackendStandIn, one
// handler each, and the JSON shapes of the app's DTOs (me.direct4.data.main.model.response.*).
// Handlers run under the server's lock and change its StandInData as the real server would.
package stubs.server

import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Maps each request to a handler by walking a fixed table of method and slash-split path patterns
 * in order: a segment in braces matches any value and is captured by name, and the first entry
 * whose path and method both match answers. A path that matches only under other methods gives
 * HTTP 405, and an unmatched one gives 404. Most handlers first find the caller from the bearer
 * token's session and, where a company is named, check for an active membership; business failures
 * are thrown as ApiError with HTTP 200 and a numbered code.
 */
internal class StandInRoutes(private val s: BackendStandIn) {
    private val d get() = s.data
    val now: OffsetDateTime get() = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)

    private class Route(val method: String, val pattern: List<String>, val handler: (Call, Map<String, String>) -> Reply)

    private fun route(method: String, path: String, handler: (Call, Map<String, String>) -> Reply) = Route(method, path.split('/'), handler)

    private val table = listOf(
        // AuthApi
        route("POST", "signin/password") { c, _ -> signIn(c) },
        route("POST", "signout") { c, _ -> signOut(c) },
        // RegistrationApi
        route("GET", "registration/completed") { c, _ -> registrationCompleted(c) },
        route("POST", "registration/verification-code") { c, _ -> sendCode(c) },
        route("POST", "registration/verification-code/verify") { c, _ -> verifyCode(c) },
        route("POST", "registration/complete") { c, _ -> completeRegistration(c) },
        // UsersApi
        route("GET", "users/me") { c, _ -> Reply(userJson(caller(c))) },
        route("PUT", "users/me") { c, _ -> updateProfile(c) },
        route("PUT", "users/me/email") { c, _ -> updateEmail(c) },
        route("DELETE", "users/{userId}") { c, p -> deleteUser(c, p.id("userId")) },
        route("POST", "password/reset") { c, _ -> resetPassword(c) },
        route("GET", "password/reset/{token}") { _, p -> resetTokenUser(p.getValue("token")) },
        route("POST", "password/reset/complete") { c, _ -> completeReset(c) },
        // UserCompaniesApi, CompaniesApi
        route("GET", "users/me/companies/with-roles") { c, _ -> companiesWithRoles(c) },
        route("GET", "companies") { c, _ -> companies(c) },
        route("GET", "companies/{companyId}/locations") { c, p -> companyLocations(c, p.id("companyId")) },
        route("GET", "companies/{companyId}/deliveries") { c, p -> deliveries(c, p.id("companyId")) },
        route("GET", "companies/{companyId}/deliveries/count") { c, p -> countDeliveries(c, p.id("companyId")) },
        route("GET", "companies/{companyId}/members") { c, p -> members(c, p.id("companyId")) },
        // DeliveriesApi
        route("POST", "deliveries") { c, _ -> createDelivery(c, dropoff = false) },
        route("POST", "deliveries/dropoff") { c, _ -> createDelivery(c, dropoff = true) },
        route("DELETE", "deliveries") { c, _ -> deleteDeliveries(c) },
        route("GET", "deliveries/{id}/details") { c, p -> details(c, p.id("id")) },
        route("POST", "deliveries/{id}/actions/complete") { c, p -> complete(c, p.id("id")) },
        route("POST", "deliveries/{id}/actions/cancel") { c, p -> cancel(c, p.id("id")) },
        route("POST", "deliveries/{id}/actions/openbox") { c, p -> openDeliveryBox(c, p.id("id")) },
        route("DELETE", "deliveries/{id}") { c, p -> deleteDelivery(c, p.id("id")) },
        route("PUT", "deliveries/{id}") { c, p -> updateDelivery(c, p.id("id")) },
        route("POST", "deliveries/{id}/reservations") { c, p -> createReservation(c, p.id("id")) },
        route("PUT", "deliveries/{id}/reservations/{reservationId}") { c, p -> updateReservation(c, p.id("id"), p.id("reservationId")) },
        route("POST", "reservations") { c, _ -> createReservations(c) },
        route("POST", "deliveries/{id}/images") { c, p -> uploadImages(c, p.id("id")) },
        // LocationsApi
        route("PUT", "locations/{id}") { c, p -> updateSite(c, p.id("id")) },
        route("GET", "multibox/boxarray/{id}") { c, p -> caller(c).let { Reply(d.multiboxes.filter { it.siteId == site(p.id("id")).id }.map(::multiboxJson)) } },
        route("GET", "locations") { c, _ -> locations(c) },
        route("GET", "locations/{id}") { c, p -> location(c, p.id("id")) },
        route("GET", "locations/{id}/images") { c, p -> caller(c).let { Reply(mapOf("images" to site(p.id("id")).images.map(::imageJson))) } },
        route("GET", "locations/{id}/boxes") { c, p -> caller(c).let { Reply(d.boxesAt(site(p.id("id")).id).map(::boxJson)) } },
        route("GET", "locations/terminals/{terminalId}") { c, p -> terminalSite(c, p.id("terminalId")) },
        route("GET", "locations/{id}/availability/count") { c, p -> availability(c, p.id("id")) },
        route("GET", "locations/{id}/settings/alternative-locations") { c, p -> alternatives(c, p.id("id")) },
        // ScanApi
        route("POST", "scan") { c, _ -> scan(c) },
        route("POST", "scan/box-qr/location") { c, _ -> scanBoxQr(c) },
        route("GET", "scan/companies/{companyId}/deliveries/{tracking}") { c, p -> scanDelivery(c, p.id("companyId"), p.getValue("tracking")) },
        // BoxUpdatesApi
        route("POST", "box-updates") { c, _ -> checkUpdates(c) },
        route("GET", "box-updates/{boxId}") { c, p -> boxUpdate(c, p.id("boxId")) },
        route("PUT", "box-updates/{boxId}") { c, p -> reportUpdate(c, p.id("boxId")) },
        route("GET", "boxes/{boxId}") { c, p -> caller(c).let { Reply(boxJson(box(p.id("boxId")))) } },
        route("POST", "access/openbox") { c, _ -> accessOpenBox(c) },
        route("POST", "boxes/management/managementtoken") { c, _ -> managementToken(c) },
    )

    fun dispatch(c: Call): Reply {
        var pathKnown = false
        for (r in table) {
            if (r.pattern.size != c.segments.size) continue
            val params = HashMap<String, String>()
            val matches = r.pattern.indices.all { i ->
                val p = r.pattern[i]
                if (p.startsWith("{")) true.also { params[p.trim('{', '}')] = c.segments[i] } else p == c.segments[i]
            }
            if (!matches) continue
            pathKnown = true
            if (r.method == c.method) return r.handler(c, params)
        }
        val path = c.segments.joinToString("/")
        if (pathKnown) throw ApiError(405, NO_ROUTE, "${c.method} is not allowed on $path")
        throw ApiError(404, NO_ROUTE, "No endpoint $path")
    }

    // Common checks

    private fun fail(number: Int, message: String): Nothing = throw ApiError(200, number, message)

    private fun Map<String, String>.id(key: String) = getValue(key).toIntOrNull() ?: throw ApiError(404, NO_ROUTE, "$key must be a number")

    /** The signed-in user: a valid `Authorization: Bearer` token, else HTTP 401. */
    private fun caller(c: Call): User {
        val token = c.bearer() ?: throw ApiError(401, UNAUTHORIZED, "Authorization token is missing")
        return d.user(s.sessions[token]) ?: throw ApiError(401, UNAUTHORIZED, "Authorization token is not valid")
    }

    /** The company, when the user is an active member (or an administrator). */
    private fun company(u: User, id: Int?): Company {
        val company = d.company(id) ?: fail(NOT_FOUND, "Company $id not found")
        val m = d.membership(u.id, company.id)
        if (!u.administrator && (m == null || m.disabled)) fail(FORBIDDEN, "You are not a member of ${company.name}")
        return company
    }

    private fun companyFromHeader(c: Call) = c.header("Company-Id")?.trim()?.toIntOrNull()

    /** Deliveries need the user's first and last name (the app's INCOMPLETE_PROFILE_ERROR). */
    private fun requireProfile(u: User) {
        if (u.firstName.isBlank() || u.lastName.isBlank()) fail(INCOMPLETE_PROFILE, "Please add your first and last name to your profile")
    }

    private fun site(id: Int?) = d.site(id) ?: fail(NOT_FOUND, "Site $id not found")
    private fun box(id: Int?) = d.box(id) ?: fail(NOT_FOUND, "Box $id not found")

    private fun delivery(company: Company, id: Int?) =
        d.delivery(id)?.takeIf { it.companyId == company.id } ?: fail(NOT_FOUND, "Delivery $id not found in ${company.name}")

    private fun userByName(name: String) = d.userByMsisdn(name) ?: d.users.firstOrNull { it.email.isNotEmpty() && it.email.equals(name.trim(), true) }

    private fun num(v: Any?): Int? = when (v) {
        is Number -> v.toInt()
        is String -> v.trim().toDoubleOrNull()?.toInt()
        else -> null
    }

    private fun log(x: Delivery, message: String, ok: Boolean = true) {
        x.log += LogEntry(now, ok, message)
    }

    // AuthApi

    private fun signIn(c: Call): Reply {
        val b = c.json
        val user = userByName(b.str("username")) ?: fail(ACCOUNT_NOT_FOUND, "No account for ${b.str("username")}")
        if (user.password == null) fail(ACCOUNT_NOT_FOUND, "The registration of ${user.msisdn} is not completed")
        if (user.password != b.str("password")) fail(WRONG_PASSWORD, "Wrong phone number or password")
        return Reply(identity(user, s.newSession(user.id)))
    }

    private fun signOut(c: Call): Reply {
        caller(c)
        s.sessions.remove(c.bearer())
        return Reply(true)
    }

    private fun identity(u: User, token: String) =
        linkedMapOf("userId" to u.id, "userName" to u.msisdn, "userToken" to token, "locale" to u.language)

    // RegistrationApi: the SMS code is the last 6 digits of the number (the OTP screen has six fields).

    private fun registrant(msisdn: String?) =
        d.userByMsisdn(msisdn) ?: fail(ACCOUNT_NOT_FOUND, "No account for ${msisdn.orEmpty()}; ask your company to add you")

    private fun registrationCompleted(c: Call): Reply =
        Reply(registrant(c.q("Msisdn") ?: throw ApiError(400, BAD_REQUEST, "Msisdn is required")).password != null)

    private fun sendCode(c: Call): Reply {
        val user = registrant(c.json.str("msisdn"))
        s.verificationCodes[user.id] = user.msisdn.filter { it.isDigit() }.takeLast(6)
        return Reply(true)
    }

    private fun verifyCode(c: Call): Reply {
        val b = c.json
        val user = registrant(b.str("msisdn"))
        val expected = s.verificationCodes[user.id] ?: fail(WRONG_CODE, "No code was sent to ${user.msisdn}")
        if (b.str("code").trim() != expected) fail(WRONG_CODE, "Wrong confirmation code")
        s.verificationCodes.remove(user.id)
        user.msisdnVerified = true
        return Reply(identity(user, s.newSession(user.id)))
    }

    private fun completeRegistration(c: Call): Reply {
        val u = caller(c)
        val password = c.json.str("password")
        if (password.length < 6) fail(BAD_REQUEST, "The password needs at least 6 characters")
        u.password = password
        return Reply(true)
    }

    // UsersApi

    private fun updateProfile(c: Call): Reply {
        val u = caller(c)
        val b = c.json
        b.strOrNull("firstName")?.let { u.firstName = it.trim() }
        b.strOrNull("lastName")?.let { u.lastName = it.trim() }
        b.strOrNull("language")?.let { u.language = it.trim() }
        return Reply(userJson(u))
    }

    private fun updateEmail(c: Call): Reply {
        val u = caller(c)
        val b = c.json
        if (b.str("password") != u.password) fail(WRONG_PASSWORD, "Wrong password")
        val email = b.str("email").trim()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail(BAD_REQUEST, "$email is not an e-mail address")
        u.email = email
        u.emailVerified = false
        return Reply(true)
    }

    private fun deleteUser(c: Call, userId: Int): Reply {
        val u = caller(c)
        if (userId != u.id) fail(FORBIDDEN, "You can delete only your own account")
        if (c.json.str("deleteConfirmation") != u.password) fail(WRONG_PASSWORD, "Wrong password")
        d.users.remove(u)
        d.members.removeAll { it.userId == u.id }
        s.sessions.values.removeAll { it == u.id }
        for (x in d.deliveries.filter { it.active && it.courierId == u.id }) {
            x.courierId = null
            if (x.state == 1 || x.state == 3) x.state = 0
            log(x, "Courier account deleted; the delivery is up for grabs")
        }
        return Reply(true)
    }

    /** Issues a reset token (sent by SMS or e-mail; tests read it with BackendStandIn.resetToken). */
    private fun resetPassword(c: Call): Reply {
        val b = c.json
        val user = registrant(b.str("msisdn"))
        if (b.bool("byEmail") == true && user.email.isBlank()) fail(BAD_REQUEST, "There is no e-mail address on this account")
        s.newResetToken(user.id)
        return Reply(true)
    }

    private fun resetTokenUser(token: String): Reply {
        val user = d.user(s.resetTokens[token]) ?: fail(BAD_RESET_TOKEN, "The reset link is not valid any more")
        return Reply(linkedMapOf("username" to user.msisdn, "language" to user.language))
    }

    private fun completeReset(c: Call): Reply {
        val b = c.json
        val token = b.str("token")
        val user = d.user(s.resetTokens[token])?.takeIf { StandInData.sameNumber(it.msisdn, b.str("msisdn")) }
            ?: fail(BAD_RESET_TOKEN, "The reset link is not valid any more")
        val password = b.str("password")
        if (password != b.str("passwordConfirmation")) fail(PASSWORDS_DIFFER, "The passwords differ")
        if (password.length < 6) fail(BAD_REQUEST, "The password needs at least 6 characters")
        user.password = password
        user.msisdnVerified = true
        s.resetTokens.remove(token)
        s.sessions.values.removeAll { it == user.id }
        return Reply(true)
    }

    // Companies and members

    private fun companiesOf(u: User) =
        d.companies.filter { co -> u.administrator || d.membership(u.id, co.id)?.disabled == false }

    private fun companiesWithRoles(c: Call): Reply {
        val u = caller(c)
        return Reply(companiesOf(u).map { co ->
            val roles = d.membership(u.id, co.id)?.roles.orEmpty()
            companyJson(co) + ("roles" to roles.map { r ->
                linkedMapOf("roleName" to r, "permissions" to co.roles[r].orEmpty().map { mapOf("permissionType" to "$it") })
            })
        })
    }

    private fun companies(c: Call): Reply {
        val u = caller(c)
        val term = c.q("SearchTerm")?.trim()?.lowercase().orEmpty()
        val list = companiesOf(u).filter { term.isEmpty() || it.name.lowercase().contains(term) }
            .let { if (c.q("OrderBy").equals("name", true)) it.sortedBy { co -> co.name.lowercase() } else it }
        val (items, pagination) = page(list, c.qInt("Page"), c.qInt("PageSize"))
        return Reply(items.map(::companyJson), pagination)
    }

    private fun members(c: Call, companyId: Int): Reply {
        val co = company(caller(c), companyId)
        val term = c.q("Search")?.trim()?.lowercase().orEmpty()
        val list = d.membersOf(co.id).map { it to d.user(it.userId)!! }
            .filter { (_, u) -> term.isEmpty() || u.displayName.lowercase().contains(term) || u.msisdn.contains(term) }
            .sortedBy { (_, u) -> u.displayName.lowercase() }
        return Reply(list.map { (m, u) ->
            linkedMapOf(
                "userId" to u.id, "firstName" to u.firstName, "lastName" to u.lastName, "msisdn" to u.msisdn,
                "isDisabled" to m.disabled, "hasMemberCourierRole" to m.roles.any { r -> co.roles[r].orEmpty().contains(COURIER_PERMISSION) },
            )
        })
    }

    // Deliveries

    /** The company's deliveries after the filters of the list and count calls. */
    private fun filtered(c: Call, companyId: Int, isActive: Boolean?): List<Delivery> {
        val from = c.qTime("From")
        val to = c.qTime("To")
        val couriers = c.qInts("FilterByCourierIds")
        val states = c.qInts("FilterByDeliveryStatusContexts")
        val siteIds = c.qInts("FilterByLocationIds")
        val types = c.qInts("FilterByDeliveryTypeContexts")
        val enabledSitesOnly = c.qBool("filterByActiveLocations") == true
        val term = c.q("SearchTerm")?.trim()?.lowercase().orEmpty()
        return d.deliveries.filter { x ->
            x.companyId == companyId && (isActive == null || x.active == isActive) &&
                (from == null || !x.created.isBefore(from)) && (to == null || !x.created.isAfter(to)) &&
                (couriers.isEmpty() || x.courierId in couriers) && (states.isEmpty() || x.state in states) &&
                (siteIds.isEmpty() || x.siteId in siteIds) && (types.isEmpty() || x.type in types) &&
                (!enabledSitesOnly || d.site(x.siteId)?.enabled == true) &&
                (term.isEmpty() || searchText(x).contains(term))
        }
    }

    private fun searchText(x: Delivery) = listOfNotNull(
        x.tracking, x.content, x.recipientMsisdn, x.recipientName, d.site(x.siteId)?.name, d.user(x.courierId)?.displayName,
    ).joinToString("\n").lowercase()

    private fun deliveries(c: Call, companyId: Int): Reply {
        val u = caller(c)
        val co = company(u, companyId)
        requireProfile(u)
        val lon = c.qDouble("UserCoordinateLongitude")
        val lat = c.qDouble("UserCoordinateLatitude")
        var list = filtered(c, co.id, c.qBool("IsActive")).sortedWith(compareBy({ it.created }, { it.id }))
        if (c.q("OrderBy").equals("UserDistanceFromLocation", true) && lon != null && lat != null) {
            list = list.sortedBy { x -> d.site(x.siteId)?.let { distance(lat, lon, it.latitude, it.longitude) } ?: Double.MAX_VALUE }
        }
        if (c.qBool("OrderDesc") == true) list = list.reversed()
        val (items, pagination) = page(list, c.qInt("page"), c.qInt("PageSize"))
        return Reply(items.map(::deliveryJson), pagination)
    }

    private fun countDeliveries(c: Call, companyId: Int): Reply {
        val u = caller(c)
        val co = company(u, companyId)
        requireProfile(u)
        return Reply(filtered(c, co.id, c.qBool("IsActive")).size)
    }

    private fun details(c: Call, id: Int): Reply {
        val co = company(caller(c), c.qInt("CompanyId") ?: companyFromHeader(c))
        return Reply(detailsJson(delivery(co, id)))
    }

    /**
     * The courier named by number; without one, null: the company's default user, which leaves the
     * parcel up for grabs (accepting names the caller's own number).
     */
    private fun courier(co: Company, msisdn: String?): User? {
        if (!msisdn.isNullOrBlank()) {
            val courier = d.userByMsisdn(msisdn)
            val m = courier?.let { d.membership(it.id, co.id) }
            if (courier == null || m == null || m.disabled) fail(ACCOUNT_NOT_FOUND, "$msisdn is not a courier of ${co.name}")
            return courier
        }
        return null
    }

    /**
     * The smallest free slot at the site that fits: of the box model (any for -1/0), at least the
     * size (any for -1/0), bigger than [biggerThan] if given, other than [except].
     */
    private fun pickSlot(siteId: Int, model: Int?, size: Int?, except: Slot? = null, biggerThan: Int? = null): Slot? =
        d.freeSlots(siteId).filter {
            it != except && (model == null || model <= 0 || it.box.model == model) &&
                (size == null || size <= 0 || it.size >= size) && (biggerThan == null || it.size > biggerThan)
        }.minWithOrNull(compareBy({ it.size }, { it.box.id }, { it.door ?: -1 }))

    private fun currentSlot(x: Delivery) = d.slotsAt(x.siteId).firstOrNull { it.box.id == x.boxId && it.door == x.doorIndex }

    private fun place(x: Delivery, slot: Slot) {
        x.boxId = slot.box.id
        x.doorIndex = slot.door
        if (x.reservationId == null) x.reservationId = d.nextReservationId()
        x.code = null
        x.doorOpened = false
        log(x, "Box ${slot.box.name ?: slot.box.id}" + (slot.door?.let { " door $it" } ?: "") + " reserved")
    }

    private fun createDelivery(c: Call, dropoff: Boolean): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.int("companyId"))
        requireProfile(u)
        val recipient = b.str("userToUsername").trim()
        if (recipient.count { it.isDigit() } < 6) fail(BAD_REQUEST, "$recipient is not a phone number")
        val site = site(b.intOrNull("locationId") ?: fail(BAD_REQUEST, "Choose a site for the parcel"))
        if (!site.enabled) fail(SITE_DISABLED, "${site.name} is disabled")
        val courier = courier(co, b.strOrNull("courierMSISDN"))
        val reservation = b.map("reservation")
        // The drop-off path has the parcel at hand and takes a box now; an announced one may wait.
        val slot = if (!dropoff && reservation.bool("postponedReservation") == true) {
            null
        } else {
            pickSlot(site.id, num(reservation["boxModel"]), num(reservation["boxSize"])) ?: fail(NO_FREE_BOX, "No free box at ${site.name}")
        }
        val from = reservation.strOrNull("from")?.let { OffsetDateTime.parse(it) }
        val recipientUser = d.userByMsisdn(recipient)
        @Suppress("UNCHECKED_CAST")
        val x = Delivery(
            d.nextDeliveryId(), co.id, "", b.str("deliveryContent").trim(), type = 1, flow = if (co.type == 1) 1 else 2,
            state = if (courier != null) 1 else 0, siteId = site.id, boxId = null, doorIndex = null, reservationId = null,
            courierId = courier?.id, created = now, eta = from ?: now.plusHours(1), urgent = false,
            recipientMsisdn = recipient, recipientName = recipientUser?.displayName?.takeIf { it.isNotEmpty() },
            recipientEmail = recipientUser?.email?.takeIf { it.isNotEmpty() }, sender = b["deliveryUserSender"] as? Map<String, Any?>,
        )
        x.tracking = co.trackingPrefix + x.id
        // A parcel assigned at creation is reserved for its courier, as an accepted one is.
        x.authorisedFrom = from ?: courier?.let { now }
        x.authorisedTo = reservation.strOrNull("to")?.let { OffsetDateTime.parse(it) }
            ?: courier?.let { (from ?: now).plusMinutes(co.deliveryReservationTime.toLong()) }
        d.deliveries += x
        log(x, "Delivery created by ${u.displayName}" + (courier?.let { ", assigned to ${it.displayName}" } ?: ""))
        slot?.let { place(x, it) }
        return Reply(mapOf("id" to x.id))
    }

    /** Hands the delivery to the company's default user: no courier, up for grabs again. */
    private fun release(x: Delivery) {
        x.courierId = null
        if (x.state == 1 || x.state == 3) x.state = 0
        x.authorisedFrom = null
        x.authorisedTo = null
        log(x, "Unassigned: up for grabs")
    }

    /** Assigns the courier named (none: the default user, up for grabs) and reserves a box if the delivery has none. */
    private fun reserve(u: User, co: Company, x: Delivery, req: Map<String, Any?>): Map<String, Any?> {
        if (x.state !in setOf(0, 1, 3)) fail(WRONG_STATE, "${x.tracking} can not be reserved now")
        val msisdn = req.strOrNull("courierMSISDN")
        val courier = courier(co, msisdn)
            ?: if (req.bool("assignDeliveryToDefaultUser") ?: (msisdn == null)) return release(x).let { reservationJson(x) }
            else fail(BAD_REQUEST, "Name a courier or assign the delivery to the default user")
        if (x.boxId == null) place(x, pickSlot(x.siteId, null, null) ?: fail(NO_FREE_BOX, "No free box at ${site(x.siteId).name}"))
        if (x.reservationId == null) x.reservationId = d.nextReservationId()
        x.courierId = courier.id
        if (x.state == 0) x.state = if (x.type == 2) 3 else 1
        authorise(co, x, now)
        log(x, "Assigned to ${courier.displayName}")
        return reservationJson(x)
    }

    /** The reservation's window: from [at], as long as the company reserves a box for the parcel's type. */
    private fun authorise(co: Company, x: Delivery, at: OffsetDateTime) {
        x.authorisedFrom = at
        x.authorisedTo = at.plusMinutes((if (x.type == 2) co.pickUpReservationTime else co.deliveryReservationTime).toLong())
    }

    private fun createReservation(c: Call, id: Int): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.int("companyId"))
        requireProfile(u)
        if (b.intOrNull("deliveryId")?.let { it != id } == true) fail(BAD_REQUEST, "deliveryId differs from the path")
        return Reply(reserve(u, co, delivery(co, id), b))
    }

    private fun createReservations(c: Call): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.int("companyId"))
        requireProfile(u)
        val requests = b.list("reservations")
        if (requests.isEmpty()) fail(BAD_REQUEST, "No reservations given")
        val targets = requests.map { delivery(co, it.int("deliveryId")) }
        targets.firstOrNull { it.state !in setOf(0, 1, 3) }?.let { fail(WRONG_STATE, "${it.tracking} can not be reserved now") }
        requests.forEachIndexed { i, r -> reserve(u, co, targets[i], r) }
        return Reply(true)
    }

    private fun updateDelivery(c: Call, id: Int): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.int("companyId"))
        val x = delivery(co, id)
        if (!x.active) fail(WRONG_STATE, "${x.tracking} is closed")
        val msisdn = b.strOrNull("courierMSISDN")
        val courier = courier(co, msisdn)
            ?: if (b.bool("assignDeliveryToDefaultUser") ?: (msisdn == null)) return release(x).let { Reply(mapOf("id" to x.id)) }
            else fail(BAD_REQUEST, "Name a courier or assign the delivery to the default user")
        x.courierId = courier.id
        if (x.state == 0) {
            if (x.boxId == null) place(x, pickSlot(x.siteId, null, null) ?: fail(NO_FREE_BOX, "No free box at ${site(x.siteId).name}"))
            x.state = if (x.type == 2) 3 else 1
            authorise(co, x, now)
        }
        log(x, "Assigned to ${courier.displayName}")
        return Reply(mapOf("id" to x.id))
    }

    /** Re-times the reservation, or moves it to another free box (the first that fits, in box order). */
    private fun updateReservation(c: Call, id: Int, reservationId: Int): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.intOrNull("companyId") ?: companyFromHeader(c))
        val x = delivery(co, id)
        if (x.reservationId != reservationId) fail(NOT_FOUND, "Reservation $reservationId not found on ${x.tracking}")
        if (!x.active) fail(WRONG_STATE, "${x.tracking} is closed")
        b.strOrNull("reservationDate")?.let {
            val at = OffsetDateTime.parse(it)
            x.eta = at
            authorise(co, x, at)
            log(x, "Reservation moved to ${iso(at)}")
        }
        val current = currentSlot(x)
        if (b.bool("changeBoxInLocationToBiggerRandomly") == true) {
            place(x, pickSlot(x.siteId, null, null, current, current?.size ?: 0) ?: fail(NO_BIGGER_BOX, "No bigger box is free at ${site(x.siteId).name}"))
        } else if (b.bool("changeBoxInLocationRandomly") == true) {
            place(x, pickSlot(x.siteId, null, current?.size, current) ?: fail(NO_OTHER_BOX, "No other box is free at ${site(x.siteId).name}"))
        }
        return Reply(reservationJson(x))
    }

    private fun openDeliveryBox(c: Call, id: Int): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.int("companyId"))
        val x = delivery(co, id)
        if (x.state !in setOf(1, 2, 3, 4)) fail(WRONG_STATE, "The box of ${x.tracking} can not be opened now")
        // A parcel waiting for its recipient can be reopened only until reopenTimeExpiration.
        if (x.state == 2 && x.reopenUntil?.isBefore(now) == true) fail(WRONG_STATE, "The time to reopen the box of ${x.tracking} is over")
        if (x.boxId == null) place(x, pickSlot(x.siteId, null, null) ?: fail(NO_FREE_BOX, "No free box at ${site(x.siteId).name}"))
        val box = box(x.boxId)
        if (!box.enabled) fail(WRONG_STATE, "Box ${box.name ?: box.id} is out of order")
        val token = s.issueToken("open", x, box, x.doorIndex, b.intOrNull("terminalSeed"), num(b["tokenFormat"]) ?: 0)
        x.doorOpened = true
        log(x, "Box ${box.name ?: box.id} opened by ${u.displayName}")
        return Reply(mapOf("token" to token))
    }

    /**
     * A code from the box (confirmationCode or qrCodeInfo) must be the one of the last opening; it
     * moves a delivery on: DELIVER ready -> waiting for customer, a parcel taken back or picked up -> done.
     * With no code, a note (an alternative place) completes the delivery as handed over elsewhere.
     */
    private fun complete(c: Call, id: Int): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.int("companyId"))
        val x = delivery(co, id)
        val codes = listOf(b.strOrNull("confirmationCode"), b.strOrNull("qrCodeInfo")).mapNotNull { it?.trim()?.takeIf(String::isNotEmpty) }
        val note = b.strOrNull("note")?.trim()?.takeIf { it.isNotEmpty() }
        val next = when {
            x.type == 1 && x.state == 1 -> if (codes.isEmpty()) 5 else 2
            x.type == 1 && x.state in setOf(2, 4) -> 5
            x.type == 2 && x.state in setOf(3, 4) -> 5
            else -> fail(WRONG_STATE, "${x.tracking} can not be completed now")
        }
        val ok = if (codes.isEmpty()) note != null else x.code != null && x.code in codes
        if (!ok) {
            log(x, "Wrong confirmation code", ok = false)
            fail(WRONG_CODE, "Wrong confirmation code")
        }
        x.state = next
        note?.let { x.note = it }
        if (next == 2) {
            x.authorisedFrom = now
            x.authorisedTo = now.plusMinutes(co.pickUpReservationTime.toLong())
            x.reopenUntil = now.plusMinutes(15)
        }
        x.code = null
        x.doorOpened = false
        log(x, if (next == 2) "Parcel placed in the box" else "Delivery completed" + (note?.let { ": $it" } ?: ""))
        return Reply(true)
    }

    private fun cancel(c: Call, id: Int): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.int("companyId"))
        val x = delivery(co, id)
        if (!x.active) fail(WRONG_STATE, "${x.tracking} is already closed")
        val reason = when (num(b["boxReservationStatusEvent"])) {
            1 -> "parcel too big"
            2 -> "picked up in person"
            3 -> "delivery cancelled"
            else -> null
        }
        x.state = 6
        x.code = null
        b.strOrNull("note")?.trim()?.takeIf { it.isNotEmpty() }?.let { x.note = it }
        log(x, "Cancelled by ${u.displayName}" + (reason?.let { ": $it" } ?: ""))
        return Reply(true)
    }

    private fun deleteDelivery(c: Call, id: Int): Reply {
        val u = caller(c)
        val b = c.json
        if (b.int("deliveryId") != id) fail(BAD_REQUEST, "deliveryId differs from the path")
        d.deliveries.remove(delivery(company(u, b.int("companyId")), id))
        return Reply(true)
    }

    private fun deleteDeliveries(c: Call): Reply {
        val u = caller(c)
        val b = c.json
        val co = company(u, b.int("companyId"))
        @Suppress("UNCHECKED_CAST")
        val ids = (b["deliveryIds"] as? List<Any?> ?: throw ApiError(400, BAD_REQUEST, "deliveryIds is required")).map { num(it) }
        val targets = ids.map { delivery(co, it) }
        d.deliveries.removeAll(targets.toSet())
        return Reply(true)
    }

    private fun uploadImages(c: Call, id: Int): Reply {
        val u = caller(c)
        val x = d.delivery(id) ?: fail(NOT_FOUND, "Delivery $id not found")
        company(u, x.companyId)
        val files = StandInMedia.multipart(c.contentType, c.body).filter { it.fileName != null }
        if (files.isEmpty()) fail(BAD_REQUEST, "No image in the request")
        for (f in files) {
            val name = f.fileName!!.substringAfterLast('/').ifEmpty { "photo.jpg" }
            x.images += Image(if (x.images.any { it.fileName == name }) "${x.images.size}-$name" else name, f.bytes)
        }
        log(x, "${files.size} proof photo(s) added")
        return Reply(true)
    }

    // Sites and boxes

    private fun usableBy(site: Site, companyId: Int) =
        site.companyId == companyId || site.sharedWith.any { it.first == companyId } || site.visibility != 1

    private fun ownOrShared(site: Site, companyId: Int) = site.companyId == companyId || site.sharedWith.any { it.first == companyId }

    private fun searchSites(list: List<Site>, term: String?, fields: List<String>) = term?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }?.let { t ->
        val keys = fields.map { it.lowercase() }.ifEmpty { listOf("name", "address", "city") }
        list.filter { s ->
            keys.any { k ->
                when (k) {
                    "name" -> s.name
                    "address" -> s.address
                    "city" -> s.city
                    "zip" -> s.zip
                    else -> s.description
                }.orEmpty().lowercase().contains(t)
            }
        }
    } ?: list

    private fun orderSites(list: List<Site>, orderBy: String?, lat: Double?, lon: Double?) = when {
        orderBy.equals("distance", true) && lat != null && lon != null -> list.sortedBy { distance(lat, lon, it.latitude, it.longitude) }
        orderBy.equals("name", true) -> list.sortedBy { it.name.lowercase() }
        else -> list.sortedBy { it.id }
    }

    /** The company's own and shared sites; LocationType keeps one visibility (15 all). */
    private fun companyLocations(c: Call, companyId: Int): Reply {
        val co = company(caller(c), companyId)
        val lon = c.qDouble("Distance.Longitude")
        val lat = c.qDouble("Distance.Latitude")
        val type = c.qInt("LocationType")
        var list = d.sites.filter { ownOrShared(it, co.id) && (type == null || type == 15 || it.visibility and type != 0) }
        if (c.qBool("FilterDisabledLocation") == true) list = list.filter { it.enabled }
        list = orderSites(searchSites(list, c.q("SearchTerm"), emptyList()), c.q("OrderBy"), lat, lon)
        val (items, pagination) = page(list, c.qInt("Page"), c.qInt("PageSize"))
        val images = c.qInt("Images")?.let { it != 0 } ?: false
        return Reply(items.map { locationJson(it, lat, lon, images, false) }, pagination)
    }

    /**
     * Enabled sites the company may use (its own, shared with it, or not private). RelationFlags are
     * Visibility bits (1 private, 2 public, 4 community, 8 proxy; 15 all); 16 takes every visibility.
     * A recipient number leaves out private sites of companies the recipient is not a member of.
     */
    private fun locations(c: Call): Reply {
        val co = company(caller(c), c.qInt("CompanyId") ?: companyFromHeader(c))
        val flags = c.qInt("Params.RelationFlags") ?: 16
        val recipient = c.q("Params.RecipientMsisdn")?.takeIf { it.isNotBlank() }
        val recipientUser = recipient?.let { d.userByMsisdn(it) }
        val lon = c.qDouble("Distance.Longitude")
        val lat = c.qDouble("Distance.Latitude")
        val meters = c.qInt("Distance.Meters")
        var list = d.sites.filter { site ->
            site.enabled && usableBy(site, co.id) && (flags and 16 != 0 || flags and site.visibility != 0) &&
                (recipient == null || site.visibility != 1 || recipientUser?.let { d.membership(it.id, site.companyId) } != null)
        }
        if (lat != null && lon != null && meters != null) list = list.filter { distance(lat, lon, it.latitude, it.longitude) <= meters }
        list = orderSites(searchSites(list, c.q("SearchTerm"), c.qAll("SearchFields").flatMap { it.split(',') }), c.q("OrderBy"), lat, lon)
        val (items, pagination) = page(list, c.qInt("Page"), c.qInt("PageSize"))
        val images = c.qInt("Images")?.let { it != 0 } ?: false
        return Reply(items.map { locationJson(it, lat, lon, images, false) }, pagination)
    }

    private fun location(c: Call, id: Int): Reply {
        val u = caller(c)
        val site = site(id)
        val co = company(u, c.qInt("CompanyId") ?: companyFromHeader(c) ?: site.companyId)
        if (!usableBy(site, co.id)) fail(FORBIDDEN, "${site.name} is private")
        return Reply(locationJson(site, null, null, true, c.qBool("WithAdditionalInformation") == true))
    }

    private fun updateSite(c: Call, id: Int): Reply {
        val u = caller(c)
        val site = site(id)
        company(u, site.companyId)
        site.enabled = c.json.bool("isEnabled") ?: throw ApiError(400, BAD_REQUEST, "isEnabled is required")
        return Reply(locationJson(site, null, null, true, false))
    }

    private fun terminalSite(c: Call, terminalId: Int): Reply {
        caller(c)
        val box = d.boxes.firstOrNull { it.terminalId == terminalId } ?: fail(NOT_FOUND, "Terminal $terminalId not found")
        return Reply(locationJson(site(box.siteId), null, null, true, false))
    }

    /** Slots by SlotStatus (1 free, 2 in use, 4 overdue) for the wanted bits, by box model and size. */
    private fun availability(c: Call, id: Int): Reply {
        caller(c)
        val site = site(id)
        val wanted = c.qInt("WantedBoxAvailability") ?: 1
        val byModel = c.qBool("IncludeModelCounts") == true
        fun status(slot: Slot) = d.holder(slot)?.let { if (it.state == 4) 4 else 2 } ?: if (slot.box.enabled) 1 else 0
        val slots = d.slotsAt(site.id)
        val counts = listOf(1, 2, 4).filter { wanted and it != 0 }.map { st ->
            val matching = slots.filter { status(it) == st }
            linkedMapOf(
                "availabilityType" to "$st",
                "count" to matching.size,
                "countsByModel" to if (!byModel) emptyList() else matching.groupBy { it.box.model }.map { (model, list) ->
                    linkedMapOf(
                        "modelType" to "$model", "count" to list.size, "modelName" to Wire.nameOf(Wire.boxModel, model),
                        "sizes" to list.groupBy { it.size }.map { (size, l) -> linkedMapOf("count" to l.size, "spaceSize" to "$size") },
                    )
                },
            )
        }
        return Reply(linkedMapOf("locationId" to site.id, "availableBoxesCount" to slots.count { status(it) == 1 }, "counts" to counts))
    }

    private fun alternatives(c: Call, id: Int): Reply {
        val u = caller(c)
        val site = site(id)
        company(u, c.qInt("CompanyId") ?: companyFromHeader(c))
        return Reply(site.alternatives.map { alt ->
            val other = d.site(alt.siteId)
            linkedMapOf(
                "locationAlternativeId" to alt.id, "locationId" to site.id, "name" to (other?.name ?: alt.name),
                "address" to (other?.let { "${it.address}, ${it.zip} ${it.city}" } ?: alt.address), "note" to alt.note,
                "companyId" to (other?.companyId ?: site.companyId),
            )
        })
    }

    // Scanning

    /** A tracking number of the company's delivery gives it (action GET); else a new parcel (ADD), with the provider's data if any. */
    private fun scanContent(co: Company, code: String): Map<String, Any?> {
        val x = d.deliveries.firstOrNull { it.companyId == co.id && it.tracking.equals(code, true) }
        val info = d.parcelData.firstOrNull { it.tracking.equals(code, true) }?.takeIf { co.parcelDataProvider }
        val content = linkedMapOf(
            "trackingNumber" to (x?.tracking ?: code),
            "delivery" to x?.let(::detailsJson),
            "parcelInfo" to info?.let { linkedMapOf("sender" to customerJson(it.sender), "receiver" to customerJson(it.receiver)) },
        )
        return mapOf("scanContents" to listOf(linkedMapOf("scanType" to "2", "scanAction" to if (x != null) "2" else "1", "scanContent" to content)))
    }

    private fun scan(c: Call): Reply {
        val b = c.json
        val co = company(caller(c), b.int("companyId"))
        val code = b.str("code").trim()
        if (code.isEmpty()) fail(BAD_REQUEST, "Empty code")
        return Reply(scanContent(co, code))
    }

    private fun scanDelivery(c: Call, companyId: Int, tracking: String): Reply = Reply(scanContent(company(caller(c), companyId), tracking.trim()))

    private fun scanBoxQr(c: Call): Reply {
        caller(c)
        val qr = c.json.str("qrCode").trim()
        val box = d.boxes.firstOrNull { it.qr.equals(qr, true) || it.terminalId.toString() == qr } ?: fail(NOT_FOUND, "$qr is not a box code")
        val site = site(box.siteId)
        if (!site.enabled) fail(SITE_DISABLED, "${site.name} is disabled")
        return Reply(locationJson(site, null, null, true, false))
    }

    // Box updates and box tokens

    private fun updateFor(box: Box) = d.firmware.filter { box.id in it.boxIds && it.version > box.firmware }.maxByOrNull { it.version }

    private fun checkUpdates(c: Call): Reply {
        caller(c)
        @Suppress("UNCHECKED_CAST")
        val ids = (c.json["boxIds"] as? List<Any?> ?: throw ApiError(400, BAD_REQUEST, "boxIds is required")).mapNotNull { num(it) }
        return Reply(ids.map { id -> linkedMapOf("boxId" to id, "isUpdateAvailable" to (d.box(id)?.let { updateFor(it) } != null)) })
    }

    private fun boxUpdate(c: Call, boxId: Int): Reply {
        caller(c)
        val box = box(boxId)
        val fw = updateFor(box) ?: fail(NO_UPDATE, "Box ${box.name ?: box.id} is up to date")
        return Reply(linkedMapOf(
            "firmwareId" to fw.id, "status" to fw.results[box.id]?.let { if (it) 1 else 2 }, "notes" to fw.notes, "name" to fw.name,
            "description" to fw.description, "version" to fw.version, "isCritical" to fw.critical,
            "updateData" to if (c.qBool("withData") == true) fw.updateData else null,
        ))
    }

    private fun reportUpdate(c: Call, boxId: Int): Reply {
        caller(c)
        val b = c.json
        val box = box(boxId)
        val fw = d.firmware.firstOrNull { it.id == b.int("firmwareId") && box.id in it.boxIds } ?: fail(NOT_FOUND, "Firmware ${b.int("firmwareId")} is not for box $boxId")
        val ok = b.bool("isSuccessful") ?: throw ApiError(400, BAD_REQUEST, "isSuccessful is required")
        fw.results[box.id] = ok
        if (ok) box.firmware = fw.version
        return Reply(true)
    }

    /** Opens a box (a multibox door) outside a delivery flow; the delivery in that slot, if any, gets the code. */
    private fun accessOpenBox(c: Call): Reply {
        val u = caller(c)
        val box = box(c.qInt("BoxId") ?: throw ApiError(400, BAD_REQUEST, "BoxId is required"))
        val door = c.qInt("DoorIndex")
        val grid = d.multiboxOf(box)
        if (c.qBool("IsMultibox") == true || grid != null) {
            if (door == null) fail(BAD_REQUEST, "DoorIndex is required for a multibox")
            // -1 opens every door of the box ("Open all")
            if (door != -1 && grid?.doors?.any { it.first == door } != true) fail(NOT_FOUND, "Box ${box.id} has no door $door")
        }
        if (!box.enabled) fail(WRONG_STATE, "Box ${box.name ?: box.id} is out of order")
        val doorIndex = if (grid != null) door else null
        val x = d.deliveries.firstOrNull { it.active && it.boxId == box.id && it.doorIndex == doorIndex }
        val token = s.issueToken("open", x, box, doorIndex, c.qInt("TerminalSeed"), c.qInt("TokenFormat") ?: 0)
        x?.let {
            it.doorOpened = true
            log(it, "Box ${box.name ?: box.id} opened by ${u.displayName}")
        }
        return Reply(token)
    }

    private fun managementToken(c: Call): Reply {
        caller(c)
        val b = c.json
        val box = box(b.int("boxId"))
        val kind = if (num(b["tokenType"]) == 1) "voice" else "maintenance"
        return Reply(s.issueToken(kind, null, box, null, null, num(b["tokenFormat"]) ?: 0))
    }

    // JSON shapes of the app's DTOs

    private fun iso(t: OffsetDateTime?) = t?.let { DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(it) }

    private fun imageJson(name: String) =
        linkedMapOf("imageName" to name, "imagePath" to s.root + "images/" + name, "thumbnailPath" to s.root + "images/thumb/" + name)

    private fun userJson(u: User) = linkedMapOf(
        "userId" to u.id, "msisdn" to u.msisdn, "msisdnCountryCode" to u.countryCode, "msisdnNumberOnly" to u.numberOnly,
        "email" to u.email, "displayName" to u.displayName, "firstName" to u.firstName, "lastName" to u.lastName,
        "language" to u.language, "isEmailVerified" to u.emailVerified, "isMSISDNVerified" to u.msisdnVerified,
        "isAdministrator" to u.administrator,
    )

    private fun companyJson(co: Company): Map<String, Any?> = linkedMapOf(
        "id" to co.id, "name" to co.name, "logoImage" to co.logo?.let { s.root + "images/" + it }, "companyType" to "${co.type}",
        "settings" to linkedMapOf(
            "deliveryReservationTime" to co.deliveryReservationTime, "pickUpReservationTime" to co.pickUpReservationTime,
            "parcelDataProviderEnabled" to co.parcelDataProvider, "companyFeatures" to co.features,
        ),
        "inputValidationModel" to linkedMapOf(
            "minCodeLength" to co.minCodeLength, "maxCodeLength" to co.maxCodeLength, "allowedCharacters" to "${co.allowedCharacters}",
        ),
    )

    private fun locationJson(site: Site, lat: Double?, lon: Double?, images: Boolean, roles: Boolean): Map<String, Any?> {
        val owner = d.company(site.companyId)
        val slots = d.slotsAt(site.id)
        val created = iso(site.created)
        val creator = d.membersOf(site.companyId).firstOrNull()?.userId ?: 0
        return linkedMapOf(
            "id" to site.id, "name" to site.name, "address" to site.address, "zip" to site.zip, "city" to site.city,
            "country" to site.country, "description" to site.description, "sizeX" to site.sizeX, "sizeY" to site.sizeY,
            "longitude" to site.longitude, "latitude" to site.latitude,
            "distance" to if (lat != null && lon != null) mapOf("distance" to distance(lat, lon, site.latitude, site.longitude)) else null,
            "images" to if (images) mapOf("images" to site.images.map(::imageJson)) else null,
            "locationType" to "${site.visibility}", "createdDate" to created, "companyId" to site.companyId,
            "company" to linkedMapOf("id" to site.companyId, "name" to (owner?.name ?: "")),
            "companyLocationRoles" to if (!roles) null else (listOf(site.companyId to "Owner") + site.sharedWith).map { (companyId, role) ->
                linkedMapOf("locationId" to site.id, "companyId" to companyId, "createdByUserId" to creator, "createdAt" to created, "roleName" to role)
            },
            "boxesCount" to slots.size, "availableBoxesCount" to slots.count { d.isFree(it) }, "isEnabled" to site.enabled,
        )
    }

    private fun boxJson(b: Box) = linkedMapOf(
        "id" to b.id, "locationId" to b.siteId, "terminalId" to b.terminalId, "isEnabled" to b.enabled,
        "isActive" to (b.enabled && d.site(b.siteId)?.enabled == true), "positionX" to b.x, "positionY" to b.y,
        "friendlyName" to b.name, "firmwareVersion" to b.firmware, "bleAvailable" to (b.mac != null),
        "boxModelType" to "${b.model}", "terminalMac" to b.mac, "batteryState" to b.battery?.let { "$it" },
    )

    private fun multiboxJson(m: Multibox) = linkedMapOf(
        "id" to m.id, "numberOfDoors" to m.doors.size, "orientation" to "${m.orientation}",
        "multiboxParts" to m.parts.map { p ->
            linkedMapOf("positionX" to p.x, "positionY" to p.y, "doors" to p.doors.map { linkedMapOf("doorIndex" to it.first, "size" to "${it.second}") })
        },
        "terminalId" to m.terminalId,
    )

    private fun reservationJson(x: Delivery) =
        linkedMapOf("reservationId" to x.reservationId, "deliveryId" to x.id, "boxId" to x.boxId, "doorIndex" to x.doorIndex)

    /** The keys CompanyDeliveryDto and DeliveryDetailsDto share. */
    private fun deliveryJson(x: Delivery): MutableMap<String, Any?> {
        val site = d.site(x.siteId)
        val box = d.box(x.boxId)
        val courier = d.user(x.courierId)
        return linkedMapOf(
            "deliveryId" to x.id, "deliveryFlow" to "${x.flow}", "created" to iso(x.created), "deliveryContent" to x.content,
            "trackingNumber" to x.tracking, "reservationId" to x.reservationId, "locationId" to x.siteId,
            "locationName" to site?.name.orEmpty(), "locationAddress" to site?.address.orEmpty(), "locationCity" to site?.city.orEmpty(),
            "locationZip" to site?.zip, "locationCountry" to site?.country.orEmpty(), "locationLatitude" to site?.latitude,
            "locationLongitude" to site?.longitude, "boxId" to x.boxId, "boxPositionX" to box?.x, "boxPositionY" to box?.y,
            "boxFriendlyName" to box?.name, "doorIndex" to x.doorIndex, "estimatedDeliveryTime" to iso(x.eta),
            "reopenTimeExpiration" to iso(x.reopenUntil), "authorisedFrom" to iso(x.authorisedFrom), "authorisedTo" to iso(x.authorisedTo),
            "urgency" to x.urgent, "courierId" to x.courierId, "courierMSISDN" to courier?.msisdn,
            "courierDisplayName" to courier?.displayName, "isAssignedToCourier" to (courier != null),
            "deliveryStatusContext" to "${x.state}", "deliveryTypeContext" to "${x.type}",
        )
    }

    private fun detailsJson(x: Delivery): Map<String, Any?> {
        val known = d.userByMsisdn(x.recipientMsisdn)
        val name = x.recipientName ?: known?.displayName?.takeIf { it.isNotEmpty() }
        val details = deliveryJson(x).apply {
            // DeliveryDetailsDto requires the courier keys; an unassigned delivery has courier 0.
            put("courierId", x.courierId ?: 0)
            put("courierMSISDN", get("courierMSISDN") ?: "")
            put("courierDisplayName", get("courierDisplayName") ?: "")
            put("terminalId", d.box(x.boxId)?.terminalId)
            put("userToUsername", x.recipientMsisdn)
            put("userToDisplayname", name ?: x.recipientMsisdn)
            put("userToCountryCode", known?.countryCode)
            put("userToNumberOnly", known?.numberOnly ?: x.recipientMsisdn.filter { it.isDigit() })
            put("userToEmail", x.recipientEmail ?: known?.email?.takeIf { it.isNotEmpty() })
            put("dateOfLastAction", iso(x.log.lastOrNull()?.at))
            put("locationType", d.site(x.siteId)?.let { "${it.visibility}" })
            put("deliveryUserRecipient", deliveryUserJson(mapOf("name" to name?.substringBefore(' '), "surname" to name?.substringAfter(' ', "")?.ifEmpty { null })))
            put("deliveryUserSender", x.sender?.let(::deliveryUserJson))
            put("note", x.note)
            put("media", mapOf("images" to x.images.map {
                val path = s.root + "images/deliveries/${x.id}/" + it.fileName
                linkedMapOf("fileName" to it.fileName, "imagePath" to path, "thumbnailPath" to path, "deliveryId" to x.id, "imageType" to "0")
            }))
        }
        return linkedMapOf("deliveryDetails" to details, "logActivity" to x.log.map {
            linkedMapOf("createdDate" to iso(it.at), "result" to it.ok, "inputMessage" to it.message)
        })
    }

    private fun deliveryUserJson(m: Map<String, Any?>) =
        listOf("name", "surname", "companyName", "additionalName", "street", "houseNumber", "postNumber", "postName").associateWith { m[it]?.toString() }

    private fun customerJson(m: Map<String, Any?>) =
        listOf("name", "phone", "address", "post", "town", "countryCode", "street").associateWith { m[it]?.toString() }

    companion object {
        const val UNAUTHORIZED = 401
        const val BAD_REQUEST = 10001
        const val NOT_FOUND = 10002
        const val FORBIDDEN = 10003
        const val WRONG_PASSWORD = 10010
        const val ACCOUNT_NOT_FOUND = 10013
        const val INCOMPLETE_PROFILE = 10014
        const val NO_OTHER_BOX = 10019
        const val WRONG_CODE = 10049
        const val BAD_RESET_TOKEN = 10051
        const val PASSWORDS_DIFFER = 10052
        const val WRONG_STATE = 10060
        const val SITE_DISABLED = 10061
        const val NO_FREE_BOX = 10070
        const val NO_UPDATE = 10080
        const val NO_BIGGER_BOX = 10092
        const val NO_ROUTE = 10404
        const val SERVER_FAULT = 10500
        const val COURIER_PERMISSION = 1001

        fun <T> page(all: List<T>, page: Int?, size: Int?, defaultSize: Int = 25): Pair<List<T>, Map<String, Int>> {
            val p = (page ?: 0).coerceAtLeast(0)
            val n = (size ?: defaultSize).coerceAtLeast(1)
            val items = all.drop(p * n).take(n)
            return items to linkedMapOf("page" to p, "pageSize" to n, "dataCount" to all.size, "pagesCount" to (all.size + n - 1) / n, "pageDataCount" to items.size)
        }

        /** Metres between two points (haversine). */
        fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val r = 6371000.0
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return Math.round(2 * r * asin(sqrt(a))).toDouble()
        }
    }
}
