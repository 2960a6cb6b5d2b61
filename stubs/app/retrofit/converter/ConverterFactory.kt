// Thin class under the renamed name app.retrofit.converter.ConverterFactory: a Moshi built from its
// Builder (ConverterFactoryBuilder = Moshi.Builder); converter(type) = Moshi.adapter(type),
// convert(json) = JsonAdapter.fromJson(json).
package app.retrofit.converter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ConverterFactory(builder: ConverterFactoryBuilder) {

    private val moshi: Moshi = builder.build()

    fun <T> converter(type: Class<T>): Converter<T> = Converter(moshi.adapter(type))

    class ConverterFactoryBuilder {
        private val builder = Moshi.Builder()

        fun build(): Moshi = builder.build()
    }

    class Converter<T>(private val adapter: JsonAdapter<T>) {
        fun convert(json: String): T? = adapter.fromJson(json)
    }
}
