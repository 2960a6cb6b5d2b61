package data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import xa.e0_2

/**
 * The app's generated adapters that were built against the minified Moshi (xa.e0_2): Moshi looks
 * for a generated adapter with a Moshi constructor only, so this factory builds those that take
 * e0_2. Every other type is left to Moshi's own factories.
 */
object JsonAdapters {

    @JvmField
    val FACTORY = JsonAdapter.Factory { type, annotations, moshi ->
        val rawType = Types.getRawType(type)
        if (annotations.isNotEmpty() || rawType.getAnnotation(JsonClass::class.java)?.generateAdapter != true) {
            return@Factory null
        }
        val adapterClass = try {
            Class.forName(Types.generatedJsonAdapterName(rawType.name), true, rawType.classLoader)
        } catch (e: ClassNotFoundException) {
            return@Factory null
        }
        val constructor = adapterClass.declaredConstructors.firstOrNull {
            it.parameterTypes.contentEquals(arrayOf(e0_2::class.java))
        } ?: return@Factory null
        constructor.isAccessible = true
        (constructor.newInstance(e0_2(moshi)) as JsonAdapter<*>).nullSafe()
    }
}
