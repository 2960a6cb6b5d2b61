/*
 * Scan actions ADD and GET, which Moshi maps to and from the JSON codes "1" and "2".
 */
package app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ScanAction(private val value: Int) {
    @Json(name = "1") ADD(1),
    @Json(name = "2") GET(2);
}
