/*
 * Reads and writes a generic server envelope whose payload type T is passed in as the single entry
 * of the types array. fromJson walks the object once and routes each known name to its own field
 * adapter. It also records in a bit mask which of message, errorNumber and pagination actually
 * appeared. When all three appeared it calls the ServerResponse constructor directly. Otherwise it
 * calls Kotlin's synthetic default-argument constructor, found by reflection and cached, so the
 * missing ones take their declared defaults. toJson writes all five names in a fixed order.
 */
package me.direct4.data.main.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ServerResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ServerResponse<T>>() {
  // Checked before the adapters below are created, so a wrong type count fails here first.
  init {
    if (types.size != 1) {
      throw IllegalArgumentException(
          "TypeVariable mismatch: " + "Expecting 1 type for generic type variables [T]," + " but received ${types.size}")
    }
  }

  /**
   * The position in this list is the branch number selectName returns in fromJson, so reordering
   * these names requires renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "message", "errorNumber", "data",
      "pagination")

  private val resultAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "result")

  private val messageAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "message")

  private val errorNumberAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "errorNumber")

  /**
   * Built from types[0], so Moshi resolves the payload adapter for the concrete T rather than for
   * an erased type.
   */
  private val dataAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

  private val paginationAdapter: JsonAdapter<ApiResponsePagination> =
      moshi.adapter<ApiResponsePagination>(ApiResponsePagination::class.java, emptySet(), "pagination")

  /**
   * Filled on the first fromJson call that needs defaults and reused afterwards, and Volatile
   * makes that write visible to other threads that read the field.
   */
  @Volatile
  private var constructorRef: Constructor<ServerResponse<T>>? = null

  override fun fromJson(reader: JsonReader): ServerResponse<T>? {
    var result: Int? = null
    var message: String? = null
    var errorNumber: Int? = null
    var data: T? = null
    var pagination: ApiResponsePagination? = null
    // Starts with every bit set, and clearing bit 1, 2 or 4 marks message, errorNumber or
    // pagination as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = resultAdapter.fromJson(reader)
          // An explicit JSON null for result fails here with unexpectedNull, while a result that
          // never appears fails later with missingProperty.
          if (result == null) {
            throw Util.unexpectedNull("result", "result", reader)
          }
        }
        1 -> {
          message = messageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          errorNumber = errorNumberAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // data has no mask bit and no null check, so whatever the data adapter returns, null
          // included, is passed on as it is.
          data = dataAdapter.fromJson(reader)
        }
        4 -> {
          pagination = paginationAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // selectName returns -1 for a name not in options, and that name is skipped together
          // with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three optional names present, -1 with bits 2, 4 and 16 cleared gives 0xffffffe9. If
    // pagination were absent the mask would stay at 0xfffffff9 and the else branch would run.
    return if (mask0 == 0xffffffe9.toInt()) {
      ServerResponse(
          result = result ?: throw Util.missingProperty("result", "result", reader),
          message = message,
          errorNumber = errorNumber,
          data = data as T,
          pagination = pagination
      )
    } else {
      // The parameter list is the five properties followed by the int mask and the marker type
      // that Kotlin appends to default-argument constructors.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ServerResponse<T>> = this.constructorRef ?: (ServerResponse::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaObjectType,
          Any::class.java,
          ApiResponsePagination::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<ServerResponse<T>>).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the set bits in mask0 tell the
      // constructor which arguments to replace with their defaults.
      localConstructor.newInstance(
          result ?: throw Util.missingProperty("result", "result", reader),
          message,
          errorNumber,
          data,
          pagination,
          mask0,
          null
      )
    }
  }

  /**
   * Accepts only non-null values, so callers that need null support must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ServerResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    resultAdapter.toJson(writer, value_.result)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("errorNumber")
    errorNumberAdapter.toJson(writer, value_.errorNumber)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("pagination")
    paginationAdapter.toJson(writer, value_.pagination)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ServerResponse)"
}
