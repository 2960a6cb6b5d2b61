/*
 * Generic envelope for server replies: a numeric result, an optional message and error number, a
 * payload of type T and optional pagination, with status and errorCode as read-only aliases.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerResponse<out T>(

        @Json(name = "result")
        val result: Int,

        @Json(name = "message")
        val message: String? = null,

        @Json(name = "errorNumber")
        val errorNumber: Int? = null,

        @Json(name = "data")
        val data: T,

        val pagination: ApiResponsePagination? = null
) {
        /** The names the repositories read result and errorNumber by. */
        val status: Int get() = result

        val errorCode: Int? get() = errorNumber
}
