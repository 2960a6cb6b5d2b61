/*
 * A Moshi JsonAdapter.Factory that finds code-generated adapter classes by reflection at runtime,
 * so no type needs to be registered by hand.
 */
package data.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The app's generated adapters: for a type marked to have one, the adapter class named after it
 * is built with the Moshi instance. Every other type is left to Moshi's own factories.
 */
object JsonAdapters {

    @JvmField
    val FACTORY = JsonAdapter.Factory { type, annotations, moshi ->
        val rawType = Types.getRawType(type)
        if (annotations.isNotEmpty() || rawType.getAnnotation(JsonClass::class.java)?.generateAdapter != true) {
            return@Factory null
        }
        val adapterClass = try {
            // Moshi derives the adapter name from the type's name, e.g. Foo gives FooJsonAdapter.
            // The type's own class loader is used to find it.
            Class.forName(Types.generatedJsonAdapterName(rawType.name), true, rawType.classLoader)
        } catch (e: ClassNotFoundException) {
            return@Factory null
        }
        val constructor = adapterClass.declaredConstructors.firstOrNull {
            it.parameterTypes.contentEquals(arrayOf(Moshi::class.java))
        } ?: return@Factory null
        // Generated constructors need not be public, so access is forced. nullSafe makes JSON null
        // read and write as null without reaching the generated code.
        constructor.isAccessible = true
        (constructor.newInstance(moshi) as JsonAdapter<*>).nullSafe()
    }
}
