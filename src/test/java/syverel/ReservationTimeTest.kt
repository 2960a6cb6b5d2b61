/*
 * Builds a minimal BaseDeliveryDto as a dynamic proxy and wraps it in SyveRelViewState. It checks
 * which time effectiveReservationTime offers: the default for a waiting or overdue parcel, or a
 * chosen time. It also checks that SetReservationTimeState turns a picked day, hour and minute
 * into a time in the reservation's offset.
 */
package syverel

import app.model.DeliveryState
import me.direct4.data.main.model.response.BaseDeliveryDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * The reservation time the change screen offers and sends: without a choice, one hour after the
 * reserved end, or one hour from now for an overdue parcel; a picked day, hour and minute are read
 * in the reservation's own offset.
 */
class ReservationTimeTest {

    /**
     * The offset is +02:00, not UTC, so that any conversion to UTC or to the system zone would
     * show up in the results.
     */
    private val offset = ZoneOffset.ofHours(2)
    /**
     * The reserved end is 18:30+02:00 on 10 May 2030.
     */
    private val authorisedTo = OffsetDateTime.of(2030, 5, 10, 18, 30, 0, 0, offset)

    /**
     * Proxy works here only because BaseDeliveryDto is an interface. Every getter other than these
     * two returns null, so the code under test must read nothing else that it needs.
     */
    private fun delivery(state: DeliveryState): BaseDeliveryDto =
        Proxy.newProxyInstance(BaseDeliveryDto::class.java.classLoader, arrayOf(BaseDeliveryDto::class.java)) { _, method, _ ->
            when (method.name) {
                "getAuthorisedTo" -> authorisedTo
                "getDeliveryStatusContext" -> state
                else -> null
            }
        } as BaseDeliveryDto

    private fun state(state: DeliveryState, chosen: OffsetDateTime? = null) =
        SyveRelViewState(delivery(state), companyId = 1, newReservationTime = chosen, processingRequest = false)

    @Test
    fun defaultIsOneHourAfterTheReservedEnd() {
        // 18:30 plus one hour gives 19:30+02:00 on the same day.
        assertEquals(authorisedTo.plusHours(1), state(DeliveryState.WAITING_FOR_CUSTOMER).effectiveReservationTime)
    }

    @Test
    fun overdueDefaultIsOneHourFromNowInTheReservationOffset() {
        // Now is not fixed, so the expected time is bracketed between now plus one hour read
        // before and after the call.
        val before = OffsetDateTime.now().plusHours(1)
        val time = state(DeliveryState.OVERDUE).effectiveReservationTime
        val after = OffsetDateTime.now().plusHours(1)
        // The default must carry the reservation's +02:00 offset, whatever the system zone of
        // now() is.
        assertEquals(offset, time.offset)
        assertTrue(!time.isBefore(before) && !time.isAfter(after))
    }

    @Test
    fun aChosenTimeWins() {
        val chosen = authorisedTo.plusDays(3)
        // The chosen time is three days after the reserved end, and it wins even for an overdue
        // parcel.
        assertEquals(chosen, state(DeliveryState.OVERDUE, chosen).effectiveReservationTime)
    }

    @Test
    fun pickedDayHourAndMinuteAreReadInTheReservationOffset() {
        // The date picker reports the picked day as its UTC midnight.
        val day = LocalDate.of(2030, 5, 12).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        // The picked day is taken from its UTC date, 12 May, and 9:15 is then applied in +02:00.
        // Converting the UTC midnight itself would have given 02:00 local, not a fresh 09:15.
        val picked = SetReservationTimeState(SyveRelAction.SyveRel(day, 9, 15))(state(DeliveryState.WAITING_FOR_CUSTOMER))
        assertEquals(OffsetDateTime.of(2030, 5, 12, 9, 15, 0, 0, offset), picked.newReservationTime)
        // Once a time is picked, the effective time is that picked time.
        assertEquals(picked.newReservationTime, picked.effectiveReservationTime)
    }
}
