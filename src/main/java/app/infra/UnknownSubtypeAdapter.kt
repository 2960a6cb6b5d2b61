package app.infra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class UnknownSubtypeAdapter(private val delegate : PolymorphicJsonAdapterFactory<Any>) : JsonAdapter<Any>() {

    private val factory : Any? = null

    /** Skips the value of an unknown subtype and returns the default value. */
    override fun fromJson(reader : JsonReader) : Any? {
        //ignore the unknown value.
        reader.skipValue()
        // Always null, so every unknown subtype reads back as null and callers must accept that.
        return factory
    }


    override fun toJson(writer : JsonWriter, instance : Any?) {

        // Writing an unregistered subtype always throws, listing the registered ones.
        throw IllegalArgumentException(
                "Expected one of ${delegate.subtypes} but found $instance, a ${instance?.javaClass}. Register this subtype."
        )
    }
}
