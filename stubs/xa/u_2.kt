// Thin class: `xa.u_2` is the minified name of com.squareup.moshi.JsonAdapter that the app's
// generated adapters extend; b and e are fromJson and toJson, handed on to the real class.
package xa

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

abstract class u_2<T> : JsonAdapter<T>() {

    abstract fun b(reader: x_2): T?

    abstract fun e(writer: b0_2, value: T?)

    final override fun fromJson(reader: JsonReader): T? = b(x_2(reader))

    final override fun toJson(writer: JsonWriter, value: T?) = e(b0_2(writer), value)

    /** A real adapter under this name. */
    internal class Of<T>(private val adapter: JsonAdapter<T>) : u_2<T>() {
        override fun b(reader: x_2): T? = adapter.fromJson(reader.reader)
        override fun e(writer: b0_2, value: T?) = adapter.toJson(writer.writer, value)
    }
}
