// Thin class: `xa.x_2` is the minified name of com.squareup.moshi.JsonReader; each member hands on
// to the real reader (c beginObject, s hasNext, m0 selectName, o0 skipName, p0 skipValue, h endObject).
package xa

import com.squareup.moshi.JsonReader

class x_2(val reader: JsonReader) {

    fun c() = reader.beginObject()

    fun s(): Boolean = reader.hasNext()

    fun m0(options: a_2): Int = reader.selectName(options.options)

    fun o0() = reader.skipName()

    fun p0() = reader.skipValue()

    fun h() = reader.endObject()

    /** JsonReader.Options; `a` is Options.of. */
    class a_2(val options: JsonReader.Options) {
        companion object {
            @JvmStatic
            fun a(vararg names: String) = a_2(JsonReader.Options.of(*names))
        }
    }
}
