// Thin class: `xa.i0_2` is the minified name of com.squareup.moshi.Types; d is newParameterizedType.
package xa

import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object i0_2 {
    @JvmStatic
    fun d(rawType: Type, vararg typeArguments: Type): ParameterizedType = Types.newParameterizedType(rawType, *typeArguments)
}
