/*
 * Converts ParcelInfo to and from a JSON object with the keys sender and receiver, both required.
 * Reading scans the keys once, fails as soon as either key holds an explicit null and skips
 * unknown keys. After the object closes, a missing sender or receiver raises a missing-property
 * error. Writing always emits sender, then receiver.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Json Adapter for [ParcelInfo]
 */
class ParcelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelInfo>() {
    private val options = JsonReader.Options.of(
        "sender", "receiver"
    )

    /**
     * A single adapter serves both sender and receiver because both fields are Customer.
     */
    private val customerAdapter: JsonAdapter<Customer> =
        moshi.adapter(
            Customer::class.java,
            emptySet(),
            "sender"
        )

    override fun toString() = "GeneratedJsonAdapter(ParcelInfo)"

    override fun fromJson(reader: JsonReader): ParcelInfo {
        var sender: Customer? = null
        var receiver: Customer? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sender = customerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sender", "sender", reader)
                1 -> receiver = customerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("receiver_", "receiver", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Sender is checked by the let and receiver only inside it, so if both keys are absent the
        // error names sender; receiver is reported only when sender was present.
        return sender?.let {
            ParcelInfo(
                    sender = it,
                    receiver = receiver ?: throw Util.missingProperty("receiver_", "receiver", reader)
            )
        } ?: throw Util.missingProperty("sender", "sender", reader)
    }

    override fun toJson(writer: JsonWriter, value_: ParcelInfo?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("sender")
        customerAdapter.toJson(writer, value_.sender)
        writer.name("receiver")
        customerAdapter.toJson(writer, value_.receiver)
        writer.endObject()
    }
}
