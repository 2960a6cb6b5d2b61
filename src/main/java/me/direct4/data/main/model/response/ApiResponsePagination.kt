/*
 * Pagination metadata made of five required integers, read and written by the generated adapter.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponsePagination(
    val page: Int,
    val pageSize: Int,
    val dataCount: Int,
    val pagesCount: Int,
    val pageDataCount: Int)
