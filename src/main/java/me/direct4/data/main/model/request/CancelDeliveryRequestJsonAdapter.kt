package me.direct4.data.main.model.request

import reservation.CancelReason
import xa.b0_2
import xa.e0_2
import xa.u_2
import xa.x_2
import ya.b

class CancelDeliveryRequestJsonAdapter(moshi: e0_2) : u_2<CancelDeliveryRequest>() {
    /**
     * This name order gives the indices used in b: companyId 0, note 1, boxReservationStatusEvent
     * 2. Change both together.
     */
    val options: x_2.a_2 =
        x_2.a_2.a("companyId", "note", "boxReservationStatusEvent")

    val companyIdAdapter: u_2<Int> =
        moshi.c(Int::class.javaPrimitiveType!!, emptySet(), "companyId")

    val noteAdapter: u_2<String?> = moshi.c(
        String::class.java, emptySet(),
        "note"
    )

    val boxReservationStatusEventAdapter: u_2<CancelReason?> =
        moshi.c(
            CancelReason::class.java, emptySet(),
            "boxReservationStatusEvent"
        )

    override fun b(reader: x_2): CancelDeliveryRequest {
        // Kept nullable so that a companyId never read can be detected after the loop.
        var companyId: Int? = null
        var note: String? = null
        var boxReservationStatusEvent: CancelReason? = null

        reader.c()
        while (reader.s()) {
            // -1 is the case for names outside options, and they raise no error here.
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                // An explicit null companyId throws here, while a missing companyId key throws
                // after the loop.
                0 -> companyId = companyIdAdapter.b(reader)
                    ?: throw b.m("companyId", "companyId", reader)
                1 -> note = noteAdapter.b(reader)
                // A null here is kept as is, because boxReservationStatusEvent is optional.
                2 -> boxReservationStatusEvent = boxReservationStatusEventAdapter.b(reader)
            }
        }
        reader.h()
        return CancelDeliveryRequest(
            companyId = companyId ?: throw b.g("companyId", "companyId", reader),
            note = note,
            boxReservationStatusEvent = boxReservationStatusEvent
        )
    }

    /**
     * Every key is written on each call, including note and boxReservationStatusEvent when those
     * fields are null.
     */
    override fun e(writer: b0_2, value_: CancelDeliveryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.z("companyId")
        companyIdAdapter.e(writer, value_.companyId)
        writer.z("note")
        noteAdapter.e(writer, value_.note)
        writer.z("boxReservationStatusEvent")
        boxReservationStatusEventAdapter.e(writer, value_.boxReservationStatusEvent)
        writer.m()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CancelDeliveryRequest)"
}
