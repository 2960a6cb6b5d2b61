/*
 * Parses and writes UserIdentityDto as a JSON object with four required fields. It uses one Int
 * adapter for userId and one shared String adapter for the other three. Values are gathered in
 * nullable locals during a single scan and checked for presence once the object ends.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserIdentityDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserIdentityDto>() {
  /**
   * The index order must match the when branches in fromJson, from 0 for userId through 3 for
   * locale.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "userName", "userToken", "locale")

  private val userIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "userId")

  /**
   * Reused for userName, userToken and locale, even though it is requested under the userName
   * field name.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "userName")

  override fun fromJson(reader: JsonReader): UserIdentityDto? {
    var userId: Int? = null
    var userName: String? = null
    var userToken: String? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = userIdAdapter.fromJson(reader)
          // A JSON null throws unexpectedNull at once, and a repeated key simply replaces the
          // earlier value.
          if (userId == null) {
            throw Util.unexpectedNull("userId", "userId", reader)
          }
        }
        1 -> {
          userName = stringAdapter.fromJson(reader)
          if (userName == null) {
            throw Util.unexpectedNull("userName", "userName", reader)
          }
        }
        2 -> {
          userToken = stringAdapter.fromJson(reader)
          if (userToken == null) {
            throw Util.unexpectedNull("userToken", "userToken", reader)
          }
        }
        3 -> {
          locale = stringAdapter.fromJson(reader)
          if (locale == null) {
            throw Util.unexpectedNull("locale", "locale", reader)
          }
        }
        -1 -> {
          // Any other key is skipped together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was never seen leaves its local null and throws missingProperty naming it, with
    // the keys checked in argument order.
    return UserIdentityDto(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
        userToken = userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
    )
  }

  /**
   * Rejects a null value_, so nullable contexts need nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: UserIdentityDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("userName")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("userToken")
    stringAdapter.toJson(writer, value_.userToken)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserIdentityDto)"
}
