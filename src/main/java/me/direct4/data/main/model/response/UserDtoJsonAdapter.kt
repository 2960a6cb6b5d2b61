/*
 * Converts UserDto to and from a JSON object whose twelve names match the property names, all of
 * them required. fromJson scans the object once and holds each value in a nullable local. Only
 * after endObject does it check that every value was seen, and then it calls the constructor.
 * Three adapters are shared across the fields by type: one for the integer id, one for the nine
 * strings and one for the three flags. toJson writes the same twelve names in declaration order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {
  /**
   * The position in this list is the branch number selectName returns, so 0 is userId and 11 is
   * isAdministrator, and any insertion shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "userId",
      "msisdn",
      "msisdnCountryCode",
      "msisdnNumberOnly",
      "email",
      "displayName",
      "firstName",
      "lastName",
      "language",
      "isEmailVerified",
      "isMSISDNVerified",
      "isAdministrator"
  )

  /**
   * Requested as the primitive int type, so the id maps to a non-null Kotlin Int.
   */
  private val userIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "userId")

  /**
   * One String adapter serves all nine string properties, even though it is requested under the
   * msisdn field name only.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "msisdn")

  /**
   * Shared in the same way by the three Boolean flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isEmailVerified")

  /**
   * Each local stays null until its key is read, which lets the final constructor call tell absent
   * keys apart from supplied ones.
   */
  override fun fromJson(reader: JsonReader): UserDto? {
    var userId: Int? = null
    var msisdn: String? = null
    var msisdnCountryCode: String? = null
    var msisdnNumberOnly: String? = null
    var email: String? = null
    var displayName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var language: String? = null
    var isEmailVerified: Boolean? = null
    var isMSISDNVerified: Boolean? = null
    var isAdministrator: Boolean? = null
    reader.beginObject()
    // Keys may come in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = userIdAdapter.fromJson(reader)
          // A JSON null for a required field throws unexpectedNull as soon as it is read, and the
          // exception names the field.
          if (userId == null) {
            throw Util.unexpectedNull("userId", "userId", reader)
          }
        }
        1 -> {
          msisdn = stringAdapter.fromJson(reader)
          if (msisdn == null) {
            throw Util.unexpectedNull("msisdn", "msisdn", reader)
          }
        }
        2 -> {
          msisdnCountryCode = stringAdapter.fromJson(reader)
          if (msisdnCountryCode == null) {
            throw Util.unexpectedNull("msisdnCountryCode", "msisdnCountryCode", reader)
          }
        }
        3 -> {
          msisdnNumberOnly = stringAdapter.fromJson(reader)
          if (msisdnNumberOnly == null) {
            throw Util.unexpectedNull("msisdnNumberOnly", "msisdnNumberOnly", reader)
          }
        }
        4 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        5 -> {
          displayName = stringAdapter.fromJson(reader)
          if (displayName == null) {
            throw Util.unexpectedNull("displayName", "displayName", reader)
          }
        }
        6 -> {
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
        }
        7 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
        }
        8 -> {
          language = stringAdapter.fromJson(reader)
          if (language == null) {
            throw Util.unexpectedNull("language", "language", reader)
          }
        }
        9 -> {
          isEmailVerified = booleanAdapter.fromJson(reader)
          if (isEmailVerified == null) {
            throw Util.unexpectedNull("isEmailVerified", "isEmailVerified", reader)
          }
        }
        10 -> {
          isMSISDNVerified = booleanAdapter.fromJson(reader)
          if (isMSISDNVerified == null) {
            throw Util.unexpectedNull("isMSISDNVerified", "isMSISDNVerified", reader)
          }
        }
        11 -> {
          isAdministrator = booleanAdapter.fromJson(reader)
          if (isAdministrator == null) {
            throw Util.unexpectedNull("isAdministrator", "isAdministrator", reader)
          }
        }
        -1 -> {
          // Unknown keys and their values, nested objects included, are skipped, so extra fields
          // do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are checked in order, so if several keys are missing the exception names the
    // first absent one, userId before msisdn and so on.
    return UserDto(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
        msisdnCountryCode = msisdnCountryCode ?: throw
        Util.missingProperty("msisdnCountryCode", "msisdnCountryCode", reader),
        msisdnNumberOnly = msisdnNumberOnly ?: throw
        Util.missingProperty("msisdnNumberOnly", "msisdnNumberOnly", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        isEmailVerified = isEmailVerified ?: throw Util.missingProperty("isEmailVerified",
            "isEmailVerified", reader),
        isMSISDNVerified = isMSISDNVerified ?: throw Util.missingProperty("isMSISDNVerified",
            "isMSISDNVerified", reader),
        isAdministrator = isAdministrator ?: throw Util.missingProperty("isAdministrator",
            "isAdministrator", reader)
    )
  }

  /**
   * A null value_ throws, and the output always contains all twelve names with none of them null.
   */
  override fun toJson(writer: JsonWriter, value_: UserDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("msisdnCountryCode")
    stringAdapter.toJson(writer, value_.msisdnCountryCode)
    writer.name("msisdnNumberOnly")
    stringAdapter.toJson(writer, value_.msisdnNumberOnly)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("isEmailVerified")
    booleanAdapter.toJson(writer, value_.isEmailVerified)
    writer.name("isMSISDNVerified")
    booleanAdapter.toJson(writer, value_.isMSISDNVerified)
    writer.name("isAdministrator")
    booleanAdapter.toJson(writer, value_.isAdministrator)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserDto)"
}
