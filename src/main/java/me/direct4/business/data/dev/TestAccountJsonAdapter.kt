/*
 * Reads and writes TestAccount as a JSON object with the string fields name, phoneNumber and
 * password, using one shared String adapter for all three. fromJson matches keys by their index in
 * options, skips unknown keys, and throws when any field is null or missing. toJson writes all
 * three fields in a fixed order and rejects a null value.
 */
package me.direct4.business.data.dev

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TestAccountJsonAdapter(moshi: Moshi) : JsonAdapter<TestAccount>() {

    /**
     * Indexes 0, 1 and 2 here are the branches in fromJson's when, so the order of these names
     * must match it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "phoneNumber", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): TestAccount {
        var name: String? = null
        var phoneNumber: String? = null
        var password: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                2 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    // selectName returned -1, meaning the key is unknown, so its name and value
                    // are both skipped and extra fields in the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key may be absent or repeated. A repeated key keeps its last value, and missing keys
        // are only detected after the whole object has been read.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (phoneNumber == null) {
            throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        }
        if (password == null) {
            throw Util.missingProperty("password", "password", reader)
        }

        return TestAccount(name, phoneNumber, password)
    }

    override fun toJson(writer: JsonWriter, value: TestAccount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(TestAccount)"
}
