/*
 * Moshi model that pairs a box id with a token format and a token type; all three are required,
 * non-null constructor parameters.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass
import token.TokenFormat
import token.TokenType

@JsonClass(generateAdapter = true)
data class ManageTokenRequest(
    val boxId: Int,
    val tokenFormat: TokenFormat,
    val tokenType: TokenType
)
