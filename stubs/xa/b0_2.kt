// Thin class: `xa.b0_2` is the minified name of com.squareup.moshi.JsonWriter; each member hands on
// to the real writer (c beginObject, z name, m endObject).
package xa

import com.squareup.moshi.JsonWriter

class b0_2(val writer: JsonWriter) {

    fun c(): JsonWriter = writer.beginObject()

    fun z(name: String): JsonWriter = writer.name(name)

    fun m(): JsonWriter = writer.endObject()
}
