/*
 * Slot statuses with the JSON codes 1, 2 and 4. toString returns that code, so IN_USE prints "2"
 * rather than its name.
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SlotStatus(private val value: Int) {
    @Json(name = "1") AVAILABLE(1),
    @Json(name = "2") IN_USE(2),
    @Json(name = "4") OVERDUE(4);

    override fun toString(): String {
        return this.value.toString()
    }
}
