/*
 * Request body holding box and firmware ids, optional notes and a success flag, with a
 * hand-written hashCode and toString.
 */
package me.direct4.data.main.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TerminalUpdateRequest(
    val boxId: Int,
    val firmwareId: Int,
    val notes: String?,
    val isSuccessful: Boolean
) {
    // Hashing and printing take isSuccessful before notes, unlike the constructor order.
    override fun hashCode(): Int {
        // Builds the hash with the multiply-by-31 scheme. equals is still the data class version,
        // which compares all four properties, so equal objects hash equally.
        var result = boxId.hashCode()
        result = result * 31 + firmwareId.hashCode()
        result = result * 31 + (if (isSuccessful) 1 else 0)
        result = result * 31 + (notes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TerminalUpdateRequest(boxId=$boxId, firmwareId=$firmwareId, isSuccessful=$isSuccessful, notes=$notes)"
    }
}
