package me.direct4.data.main.model.request

import xa.b0_2
import xa.e0_2
import xa.u_2
import xa.x_2
import ya.b

class CompleteRegistrationRequestJsonAdapter(moshi: e0_2) : u_2<CompleteRegistrationRequest>() {
    val options: x_2.a_2 = x_2.a_2.a("password")

    val passwordAdapter: u_2<String> =
        moshi.c(String::class.java, emptySet(), "password")

    override fun b(reader: x_2): CompleteRegistrationRequest {
        var password: String? = null

        reader.c()
        while (reader.s()) {
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                // A null password throws here, while a body with no password key throws after the
                // loop instead.
                0 -> password = passwordAdapter.b(reader) ?: throw b.m("password", "password", reader)
            }
        }
        reader.h()
        return CompleteRegistrationRequest(
            password = password ?: throw b.g("password", "password", reader)
        )
    }

    /**
     * A null value_ is rejected before anything is written.
     */
    override fun e(writer: b0_2, value_: CompleteRegistrationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.z("password")
        passwordAdapter.e(writer, value_.password)
        writer.m()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompleteRegistrationRequest)"
}
