/*
 * Holds a company id, nullable coordinates, a token format and an optional terminal seed.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass
import token.TokenFormat

@JsonClass(generateAdapter = true)
data class OpenBoxRequest(
    val companyId: Int,
    val longitude: Double?,
    val latitude: Double?,
    val tokenFormat: TokenFormat,
    val terminalSeed: Int? = null,
)
