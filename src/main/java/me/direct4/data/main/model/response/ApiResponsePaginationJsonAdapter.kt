/*
 * Converts ApiResponsePagination to and from a JSON object of five required integer fields. While
 * scanning names, fromJson fills nullable locals and treats null as "not yet seen." It then checks
 * each local in declaration order and builds the object directly, with no reflection. toJson
 * writes the five fields in that same order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiResponsePaginationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponsePagination>() {
    /**
     * selectName returns the index in this list, from 0 for page through 4 for pageDataCount, and
     * the when branches rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "pageSize", "dataCount", "pagesCount", "pageDataCount")

    /**
     * One Int adapter serves all five fields; the name argument is only used in Moshi's error
     * messages.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    override fun toString(): String = "GeneratedJsonAdapter(ApiResponsePagination)"

    override fun fromJson(reader: JsonReader): ApiResponsePagination {
        // Null here means the key has not been read yet; a JSON null value is rejected in its
        // branch, so a null after the loop always means the key was absent.
        var page: Int? = null
        var pageSize: Int? = null
        var dataCount: Int? = null
        var pagesCount: Int? = null
        var pageDataCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    page = integerAdapter.fromJson(reader)
                    if (page == null) {
                        throw Util.unexpectedNull("page", "page", reader)
                    }
                }
                1 -> {
                    pageSize = integerAdapter.fromJson(reader)
                    if (pageSize == null) {
                        throw Util.unexpectedNull("pageSize", "pageSize", reader)
                    }
                }
                2 -> {
                    dataCount = integerAdapter.fromJson(reader)
                    if (dataCount == null) {
                        throw Util.unexpectedNull("dataCount", "dataCount", reader)
                    }
                }
                3 -> {
                    pagesCount = integerAdapter.fromJson(reader)
                    if (pagesCount == null) {
                        throw Util.unexpectedNull("pagesCount", "pagesCount", reader)
                    }
                }
                4 -> {
                    pageDataCount = integerAdapter.fromJson(reader)
                    if (pageDataCount == null) {
                        throw Util.unexpectedNull("pageDataCount", "pageDataCount", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped along with its whole value, including nested
                    // objects.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The checks run in field order, so only the first missing field is reported; for
        // {"page":1,"pageSize":20} the error names dataCount.
        if (page == null) {
            throw Util.missingProperty("page", "page", reader)
        }
        if (pageSize == null) {
            throw Util.missingProperty("pageSize", "pageSize", reader)
        }
        if (dataCount == null) {
            throw Util.missingProperty("dataCount", "dataCount", reader)
        }
        if (pagesCount == null) {
            throw Util.missingProperty("pagesCount", "pagesCount", reader)
        }
        if (pageDataCount == null) {
            throw Util.missingProperty("pageDataCount", "pageDataCount", reader)
        }
        // Each local is smart-cast to Int after its check, so the constructor receives plain
        // values.
        return ApiResponsePagination(page, pageSize, dataCount, pagesCount, pageDataCount)
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponsePagination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        integerAdapter.toJson(writer, value_.page)
    // Fields are written in constructor order, though fromJson accepts them in any order.
    writer.name("pageSize")
    integerAdapter.toJson(writer, value_.pageSize)
    writer.name("dataCount")
    integerAdapter.toJson(writer, value_.dataCount)
    writer.name("pagesCount")
    integerAdapter.toJson(writer, value_.pagesCount)
    writer.name("pageDataCount")
    integerAdapter.toJson(writer, value_.pageDataCount)
    writer.endObject()
    }
}
