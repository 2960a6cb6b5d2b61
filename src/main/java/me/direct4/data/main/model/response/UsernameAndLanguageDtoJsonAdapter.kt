/*
 * Converts UsernameAndLanguageDto to and from JSON objects, using one shared String adapter for
 * both fields. fromJson reads keys in any order and skips unknown ones. It builds the object only
 * after the closing brace, so every field must be present and non-null. toJson rejects a null
 * value and writes username, then language.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsernameAndLanguageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UsernameAndLanguageDto>() {

    /**
     * The key order fixes the indexes selectName returns: 0 for username, 1 for language and -1
     * for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("username", "language")

   val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

   override fun fromJson(reader: JsonReader): UsernameAndLanguageDto {
       reader.beginObject()
       var username: String? = null
       var language: String? = null
       while (reader.hasNext()) {
           when (reader.selectName(options)) {
               // An explicit JSON null throws at once, while a repeated key just overwrites the
               // earlier value.
               0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
               1 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language", "language", reader)
               -1 -> {
                   // Unknown name, skip it.
                   reader.skipName()
                   reader.skipValue()
               }
           }
       }
       reader.endObject()
       // A key that never appeared leaves its local null, so missingProperty throws here; for
       // example {"username":"a"} fails on language.
       return UsernameAndLanguageDto(
           username = username ?: throw Util.missingProperty("username", "username", reader),
           language = language ?: throw Util.missingProperty("language", "language", reader)
       )
   }

   /**
    * A null value is rejected here, so callers that need to write null must wrap the adapter with
    * nullSafe.
    */
   override fun toJson(writer: JsonWriter, value_: UsernameAndLanguageDto?) {
       if (value_ == null) {
           throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
       }
       writer.beginObject()
       writer.name("username")
       stringAdapter.toJson(writer, value_.username)
       writer.name("language")
       stringAdapter.toJson(writer, value_.language)
       writer.endObject()
   }

   /**
    * The capacity of 46 is only a size hint for the builder.
    */
   override fun toString(): String = buildString(46) {
       append("GeneratedJsonAdapter(")
       append("UsernameAndLanguageDto")
       append(')')
   }
}
