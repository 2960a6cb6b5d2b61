package me.direct4.data.main.model.response

import xa.b0_2
import xa.e0_2
import xa.u_2
import xa.x_2
import ya.b

public class BoxUpdateStateJsonAdapter(moshi: e0_2) : u_2<BoxUpdateState>() {
    private val options: x_2.a_2 = x_2.a_2.a("boxId", "isUpdateAvailable")

    private val intAdapter: u_2<Int> = moshi.c(Int::class.java,
        emptySet(), "boxId")

    private val booleanAdapter: u_2<Boolean> = moshi.c(Boolean::class.java,
        emptySet(), "isUpdateAvailable")

    override fun toString(): String = "GeneratedJsonAdapter(BoxUpdateState)"

    override fun b(reader: x_2): BoxUpdateState {
        reader.c()

        var boxId: Int? = null
        var isUpdateAvailable: Boolean? = null
        while (reader.s()) {
            // Case numbers are positions in options: 0 is boxId and 1 is isUpdateAvailable.
            // Reordering options without renumbering these cases swaps the fields.
            when (reader.m0(options)) {
                -1 -> {
                    reader.o0()
                    reader.p0()
                }
                0 -> boxId = intAdapter.b(reader) ?: throw b.m("boxId", "boxId", reader)
                1 -> isUpdateAvailable = booleanAdapter.b(reader) ?:
                    throw b.m("isUpdateAvailable", "isUpdateAvailable", reader)
            }
        }
        reader.h()

        // Fields stay null until their key is read, so a key absent from the input throws here
        // rather than defaulting to 0 or false.
        return BoxUpdateState(
            boxId = boxId ?: throw b.g("boxId", "boxId", reader),
            isUpdateAvailable = isUpdateAvailable ?:
                throw b.g("isUpdateAvailable", "isUpdateAvailable", reader)
        )
    }

    /**
     * A null value is refused, and both keys are always written.
     */
    override fun e(writer: b0_2, value: BoxUpdateState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.z("boxId")
        intAdapter.e(writer, value.boxId)
        writer.z("isUpdateAvailable")
        booleanAdapter.e(writer, value.isUpdateAvailable)
        writer.m()
    }
}
