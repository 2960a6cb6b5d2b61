// Thin class: `ya.b` is the minified name of com.squareup.moshi.internal.Util; m is unexpectedNull
// and g is missingProperty, handed on to the real Util.
package ya

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.internal.Util
import xa.x_2

object b {
    @JvmStatic
    fun m(propertyName: String, jsonName: String, reader: x_2): JsonDataException = Util.unexpectedNull(propertyName, jsonName, reader.reader)

    @JvmStatic
    fun g(propertyName: String, jsonName: String, reader: x_2): JsonDataException = Util.missingProperty(propertyName, jsonName, reader.reader)
}
