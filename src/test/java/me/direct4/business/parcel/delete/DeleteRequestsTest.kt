/*
 * Tests which request DeliveriesRepository.removeDeliveries sends, using the recording
 * FakeDeliveriesApi. One id is sent as a single delete, and several ids are sent as one batch.
 */
package me.direct4.business.parcel.delete

import kotlinx.coroutines.runBlocking
import me.direct4.business.parcel.assign.FakeDeliveriesApi
import me.direct4.data.main.model.request.RemoveDeliveriesBatchRequest
import me.direct4.data.main.model.request.RemoveDeliveryRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Deleting one parcel addresses that delivery; deleting several sends their ids in one batch.
 */
class DeleteRequestsTest {

    private val api = FakeDeliveriesApi()

    /**
     * Company 7 is fixed, and the ids are copied into an ArrayList for the call.
     */
    private fun delete(vararg ids: Int) = runBlocking { api.repository.removeDeliveries(7, ArrayList(ids.toList())) }

    @Test
    fun oneParcelIsDeletedByItsId() {
        delete(11)
        // The recorded arguments are the delivery id, then the request built as company 7,
        // delivery 11.
        assertEquals(listOf("deleteDelivery" to listOf(11, RemoveDeliveryRequest(7, 11))), api.calls)
    }

    @Test
    fun severalParcelsGoAsOneBatch() {
        delete(11, 12)
        // With two ids there is one call and one argument, the batch for company 7 with the ids in
        // the order given.
        assertEquals(listOf("deleteDeliveries" to listOf(RemoveDeliveriesBatchRequest(7, listOf(11, 12)))), api.calls)
    }
}
