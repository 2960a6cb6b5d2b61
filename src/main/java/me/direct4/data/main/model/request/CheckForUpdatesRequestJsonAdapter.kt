package me.direct4.data.main.model.request

import xa.b0_2
import xa.e0_2
import xa.i0_2
import xa.u_2
import xa.x_2
import ya.b

class CheckForUpdatesRequestJsonAdapter(moshi: e0_2) : u_2<CheckForUpdatesRequest>() {
    val options: x_2.a_2 = x_2.a_2.a("boxIds")

    /**
     * The element type is the boxed Integer class, since a List element cannot be a primitive int.
     */
    val boxIdsAdapter: u_2<List<Int>> =
        moshi.c(i0_2.d(List::class.java, Int::class.javaObjectType), emptySet(), "boxIds")

    override fun b(reader: x_2): CheckForUpdatesRequest {
        var boxIds: List<Int>? = null

        reader.c()
        while (reader.s()) {
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                // A null boxIds throws here and an absent key throws after the loop. An empty
                // array passes both checks.
                0 -> boxIds = boxIdsAdapter.b(reader) ?: throw b.m("boxIds", "boxIds", reader)
            }
        }
        reader.h()
        return CheckForUpdatesRequest(
            boxIds = boxIds ?: throw b.g("boxIds", "boxIds", reader)
        )
    }

    override fun e(writer: b0_2, value_: CheckForUpdatesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.z("boxIds")
        boxIdsAdapter.e(writer, value_.boxIds)
        writer.m()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckForUpdatesRequest)"
}
