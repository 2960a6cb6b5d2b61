/*
 * Holds a single proof type, which Moshi serializes as "0". toString also returns "0".
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ProofType(private val value: Int) {
    @Json(name = "0") PROOF(0);

    override fun toString(): String {
        return this.value.toString()
    }
}
