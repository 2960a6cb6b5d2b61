/*
 * Converts ManageTokenRequest to and from a JSON object with the keys boxId, tokenFormat and
 * tokenType, each handled by an adapter taken from the given Moshi. fromJson collects the values
 * into nullable locals in any key order and builds the request only after the object closes.
 * toJson writes the same three keys in a fixed order.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import token.TokenFormat
import token.TokenType

class ManageTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManageTokenRequest>() {

    /**
     * The position of each key here sets the index that selectName returns, and the when branches
     * in fromJson match on those indexes, so the two must be changed together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "boxId", "tokenFormat", "tokenType",
    )

    private val boxIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "boxId",
    )
    private val tokenFormatAdapter: JsonAdapter<TokenFormat> = moshi.adapter(
        TokenFormat::class.java, emptySet(),
        "tokenFormat",
    )
    private val tokenTypeAdapter: JsonAdapter<TokenType> = moshi.adapter(
        TokenType::class.java, emptySet(),
        "tokenType",
    )

    override fun fromJson(reader: JsonReader): ManageTokenRequest {
        var boxId: Int? = null
        var tokenFormat: TokenFormat? = null
        var tokenType: TokenType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null for any of the three
            // fields fails at once with unexpectedNull.
            when (reader.selectName(options)) {
                0 -> boxId = boxIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boxId", "boxId", reader)
                1 -> tokenFormat = tokenFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenFormat", "tokenFormat", reader)
                2 -> tokenType = tokenTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "tokenType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required. For example, an object with only boxId and tokenType throws
        // missingProperty naming tokenFormat.
        return ManageTokenRequest(
            boxId = boxId ?: throw Util.missingProperty("boxId", "boxId", reader),
            tokenFormat = tokenFormat ?: throw Util.missingProperty("tokenFormat", "tokenFormat", reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ManageTokenRequest?) {
        // A null request is refused here; wrapping the adapter with nullSafe() is how to write
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("boxId")
        boxIdAdapter.toJson(writer, value_.boxId)
        writer.name("tokenFormat")
        tokenFormatAdapter.toJson(writer, value_.tokenFormat)
        writer.name("tokenType")
        tokenTypeAdapter.toJson(writer, value_.tokenType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ManageTokenRequest)"
}
