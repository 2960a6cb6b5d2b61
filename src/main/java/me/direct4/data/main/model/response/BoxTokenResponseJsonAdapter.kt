package me.direct4.data.main.model.response

import xa.b0_2
import xa.e0_2
import xa.u_2
import xa.x_2
import ya.b

public class BoxTokenResponseJsonAdapter(moshi: e0_2) : u_2<BoxTokenResponse>() {
    private val options: x_2.a_2 = x_2.a_2.a("token")

    private val stringAdapter: u_2<String> = moshi.c(String::class.java,
        emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(BoxTokenResponse)"

    override fun b(reader: x_2): BoxTokenResponse {
        reader.c()

        var token: String? = null
        while (reader.s()) {
            // Indexes follow the order of names in options, so 0 is token; anything else lands in
            // -1 and leaves token unset.
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                // A null value throws at once; a key that never appears is caught when the result
                // is built.
                0 -> token = stringAdapter.b(reader) ?: throw b.m("token", "token", reader)
            }
        }
        reader.h()

        return BoxTokenResponse(
            token = token ?: throw b.g("token", "token", reader)
        )
    }

    override fun e(writer: b0_2, value: BoxTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.z("token")
        stringAdapter.e(writer, value.token)
        writer.m()
    }
}
