/*
 * Lets Moshi convert between OffsetDateTime and ISO-8601 text that carries a UTC offset, using the
 * one ISO_OFFSET_DATE_TIME formatter in both directions. Text without an offset fails to parse.
 */
package me.direct4.business.data.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

internal class OffsetDateTimeJsonAdapter {
    @FromJson
    fun fromJson(value: String): OffsetDateTime = FORMATTER.parse(value) {
        OffsetDateTime.from(it)
    }

    @ToJson
    fun toJson(value: OffsetDateTime): String = FORMATTER.format(value)

    companion object {
        private val FORMATTER = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    }
}
