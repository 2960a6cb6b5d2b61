/*
 * Tests which single request DeliveriesRepository.assignDeliveries sends, using the recording
 * FakeDeliveriesApi. Each test assigns deliveries for company 7 and compares the recorded calls:
 * method name and arguments, in order. Deliveries are proxies that answer only their id and
 * whether they already have a reservation.
 */
package me.direct4.business.parcel.assign

import kotlinx.coroutines.runBlocking
import me.direct4.business.parcel.assign.FakeDeliveriesApi.Companion.delivery
import me.direct4.data.main.model.request.CreateReservationRequest
import me.direct4.data.main.model.request.CreateReservationsBatchRequest
import me.direct4.data.main.model.request.UpdateDeliveryRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result

/**
 * Assigning (assign, reassign, accept, unassign) sends one request: a single delivery changes its
 * courier when it already has a reservation, else gets a reservation; several deliveries go as one
 * batch of reservations. No courier means the company's default user.
 */
class AssignRequestsTest {

    /**
     * A new fake for each test instance keeps the call list empty at the start of each test.
     */
    private val api = FakeDeliveriesApi()

    /**
     * The company id is always 7; courier may be null to test the default-user case.
     */
    private fun assign(vararg deliveries: me.direct4.data.main.model.response.BaseDeliveryDto, courier: String?) =
        runBlocking { api.repository.assignDeliveries(7, deliveries.toList(), courier) }

    @Test
    fun singleDeliveryWithReservationChangesItsCourier() {
        assertTrue(assign(delivery(11, hasReservation = true), courier = "38640111222") is Result.Success)
        // The recorded arguments are the delivery id 11, then the request with delivery 11,
        // company 7 and the courier.
        assertEquals(listOf("updateDelivery" to listOf(11, UpdateDeliveryRequest(11, 7, "38640111222"))), api.calls)
    }

    @Test
    fun singleDeliveryWithoutReservationGetsOne() {
        assign(delivery(12), courier = "38640111222")
        // Without a reservation, one createReservation call is made with the delivery id 12 and a
        // request built as company 7, delivery 12, courier.
        assertEquals(listOf("createReservation" to listOf(12, CreateReservationRequest(7, 12, "38640111222"))), api.calls)
    }

    @Test
    fun severalDeliveriesGoAsOneBatch() {
        // Delivery 11 already has a reservation, yet with two deliveries both still go into one
        // batch of new reservations.
        assign(delivery(11, hasReservation = true), delivery(12), courier = "38640111222")
        val batch = CreateReservationsBatchRequest(
            7, listOf(CreateReservationRequest(7, 11, "38640111222"), CreateReservationRequest(7, 12, "38640111222"))
        )
        assertEquals(listOf("createReservations" to listOf(batch)), api.calls)
    }

    @Test
    fun noCourierAssignsToTheDefaultUser() {
        assign(delivery(12), courier = null)
        // second[1] is the request, which follows the delivery id in the recorded arguments.
        val request = api.calls.single().second[1] as CreateReservationRequest
        assertEquals(null, request.courierMSISDN)
        assertTrue(request.assignDeliveryToDefaultUser)
    }
}
