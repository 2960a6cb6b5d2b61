// Thin class: `xa.e0_2` is the minified name of com.squareup.moshi.Moshi; c is adapter(type,
// annotations, fieldName), handed on to the real Moshi.
package xa

import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class e0_2(val moshi: Moshi) {

    fun <T> c(type: Type, annotations: Set<Annotation>, fieldName: String): u_2<T> =
        u_2.Of(moshi.adapter(type, annotations, fieldName))
}
