package me.direct4.data.main.model.request

import xa.b0_2
import xa.e0_2
import xa.u_2
import xa.x_2
import ya.b

class CompleteDeliveryRequestJsonAdapter(moshi: e0_2) : u_2<CompleteDeliveryRequest>() {
    /**
     * Indices 0 to 4 in b follow this name order, so qrCodeInfo is 3 and proofImages is 4.
     */
    val options: x_2.a_2 =
        x_2.a_2.a("companyId", "note", "confirmationCode", "qrCodeInfo", "proofImages")

    val companyIdAdapter: u_2<Int> =
        moshi.c(Int::class.javaPrimitiveType!!, emptySet(), "companyId")

    /**
     * Also serves qrCodeInfo and proofImages, which share the same String? type.
     */
    val noteAdapter: u_2<String?> = moshi.c(
        String::class.java, emptySet(),
        "note"
    )

    /**
     * Declared non-null for confirmationCode, and a null read for that field is rejected in b.
     */
    val confirmationCodeAdapter: u_2<String> =
        moshi.c(
            String::class.java, emptySet(),
            "confirmationCode"
        )

    override fun b(reader: x_2): CompleteDeliveryRequest {
        var companyId: Int? = null
        var note: String? = null
        var confirmationCode: String? = null
        var qrCodeInfo: String? = null
        var proofImages: String? = null

        reader.c()
        while (reader.s()) {
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                0 -> companyId = companyIdAdapter.b(reader)
                    ?: throw b.m("companyId", "companyId", reader)
                1 -> note = noteAdapter.b(reader)
                // A null confirmationCode throws here, while an absent one throws when the result
                // is built.
                2 -> confirmationCode = confirmationCodeAdapter.b(reader)
                    ?: throw b.m(
                        "confirmationCode", "confirmationCode", reader
                    )
                // Reads through noteAdapter, and unlike confirmationCode a null value is kept.
                3 -> qrCodeInfo = noteAdapter.b(reader)
                4 -> proofImages = noteAdapter.b(reader)
            }
        }
        reader.h()
        return CompleteDeliveryRequest(
            companyId = companyId ?: throw b.g("companyId", "companyId", reader),
            note = note,
            confirmationCode = confirmationCode ?: throw b.g(
                "confirmationCode", "confirmationCode",
                reader
            ),
            qrCodeInfo = qrCodeInfo,
            proofImages = proofImages
        )
    }

    /**
     * All five keys are written on every call, the nullable ones included.
     */
    override fun e(writer: b0_2, value_: CompleteDeliveryRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.z("companyId")
        companyIdAdapter.e(writer, value_.companyId)
        writer.z("note")
        noteAdapter.e(writer, value_.note)
        writer.z("confirmationCode")
        confirmationCodeAdapter.e(writer, value_.confirmationCode)
        writer.z("qrCodeInfo")
        noteAdapter.e(writer, value_.qrCodeInfo)
        writer.z("proofImages")
        noteAdapter.e(writer, value_.proofImages)
        writer.m()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompleteDeliveryRequest)"
}
