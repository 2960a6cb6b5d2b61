package me.direct4.data.main.model.request

import xa.b0_2
import xa.e0_2
import xa.u_2
import xa.x_2
import ya.b

class CompleteResetPasswordRequestJsonAdapter(moshi: e0_2) :
    u_2<CompleteResetPasswordRequest>() {
    /**
     * Indices 0 to 3 in b follow this order, from msisdn at 0 to passwordConfirmation at 3.
     */
    val options: x_2.a_2 =
        x_2.a_2.a(
            "msisdn", "token", "password",
            "passwordConfirmation"
        )

    /**
     * Shared by all four fields, which are all non-null Strings. Each read in b does its own null
     * check.
     */
    val msisdnAdapter: u_2<String> =
        moshi.c(String::class.java, emptySet(), "msisdn")

    override fun b(reader: x_2): CompleteResetPasswordRequest {
        var msisdn: String? = null
        var token: String? = null
        var password: String? = null
        var passwordConfirmation: String? = null

        reader.c()
        while (reader.s()) {
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                0 -> msisdn = msisdnAdapter.b(reader) ?: throw b.m("msisdn", "msisdn", reader)
                // Each throw passes its own field name, so an error names token, password or
                // passwordConfirmation rather than msisdn.
                1 -> token = msisdnAdapter.b(reader) ?: throw b.m("token", "token", reader)
                2 -> password = msisdnAdapter.b(reader) ?: throw b.m("password", "password", reader)
                3 -> passwordConfirmation = msisdnAdapter.b(reader)
                    ?: throw b.m(
                        "passwordConfirmation", "passwordConfirmation",
                        reader
                    )
            }
        }
        reader.h()
        // Named arguments are checked in the order written, so if several keys are missing, msisdn
        // is reported first.
        return CompleteResetPasswordRequest(
            msisdn = msisdn ?: throw b.g("msisdn", "msisdn", reader),
            token = token ?: throw b.g("token", "token", reader),
            password = password ?: throw b.g("password", "password", reader),
            passwordConfirmation = passwordConfirmation ?: throw b.g(
                "passwordConfirmation",
                "passwordConfirmation", reader
            )
        )
    }

    /**
     * Writes all four keys in the same order as options.
     */
    override fun e(writer: b0_2, value_: CompleteResetPasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.z("msisdn")
        msisdnAdapter.e(writer, value_.msisdn)
        writer.z("token")
        msisdnAdapter.e(writer, value_.token)
        writer.z("password")
        msisdnAdapter.e(writer, value_.password)
        writer.z("passwordConfirmation")
        msisdnAdapter.e(writer, value_.passwordConfirmation)
        writer.m()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompleteResetPasswordRequest)"
}
