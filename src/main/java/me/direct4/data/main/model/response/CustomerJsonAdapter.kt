/*
 * Converts Customer to and from a JSON object whose seven keys are all optional strings. fromJson
 * stores each recognised key's value and ignores unknown keys. It builds a Customer even from an
 * empty object, with null in every missing field. toJson writes the keys in declaration order, and
 * one nullable string adapter serves all fields.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
    override fun toString() = "GeneratedJsonAdapter(Customer)"

    private val options: JsonReader.Options = JsonReader.Options.of("name", "phone", "address", "post", "town",
            "countryCode", "street")

    /**
     * A single nullable adapter is reused for every field, so a JSON null in any key becomes a
     * Kotlin null instead of an error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): Customer {
        var name: String? = null
        var phone: String? = null
        var address: String? = null
        var post: String? = null
        var town: String? = null
        var countryCode: String? = null
        var street: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null and an absent key both leave the field null; no field is
                // required, so parsing never fails on a missing key.
                0 -> name = stringAdapter.fromJson(reader)
                1 -> phone = stringAdapter.fromJson(reader)
                2 -> address = stringAdapter.fromJson(reader)
                3 -> post = stringAdapter.fromJson(reader)
                4 -> town = stringAdapter.fromJson(reader)
                5 -> countryCode = stringAdapter.fromJson(reader)
                6 -> street = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"town":"X","extra":1} yields a Customer with town "X" and null in the
        // other six fields, and extra is ignored.
        return Customer(name = name,
                phone = phone,
                address = address,
                post = post,
                town = town,
                countryCode = countryCode,
                street = street)
    }

    override fun toJson(writer: JsonWriter, value_: Customer?) {
        // Null input throws; callers that must write a JSON null wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("post")
        stringAdapter.toJson(writer, value_.post)
        writer.name("town")
        stringAdapter.toJson(writer, value_.town)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.endObject()
    }
}
