/*
 * Converts GetPhoneBookResponse to and from JSON with Moshi. fromJson matches each key by its
 * position in options and hands the value to a per-type adapter. Each time it reads a parameter
 * that has a default, it clears that parameter's bit in mask. When all three defaulted parameters
 * were read, it calls the primary constructor directly. Otherwise it calls the synthetic defaults
 * constructor reflectively, passing mask so the unread ones take their declared defaults. toJson
 * writes all six keys of a non-null value in a fixed order.
 */
package com.elrefen.phonebooks.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetPhoneBookResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPhoneBookResponse>() {
  /**
   * The order here is the contract with fromJson, because selectName returns the index into this
   * list and the when branches match on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isLocal", "name",
      "description", "hash", "updateTimestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLocal")

  /**
   * One string adapter serves name, description and hash.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "updated")

  @Volatile
  private var constructorRef: Constructor<GetPhoneBookResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetPhoneBookResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetPhoneBookResponse {
    // These starting values are placeholders: on the direct path every defaulted one has been
    // overwritten, and on the reflective path the defaults constructor ignores those whose mask
    // bit is still set.
    var id: Int? = 0
    var isLocal: Boolean? = false
    var name: String? = null
    var description: String? = null
    var hash: String? = null
    var updated: Long? = 0L
    // Every bit set means every parameter uses its default; bit n stands for constructor parameter
    // n, so id is 0x1, isLocal is 0x2 and updated (position 5) is 0x20.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and (0x00000001U).inv().toInt()
        }
        1 -> {
          isLocal = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isLocal", "isLocal", reader)
          mask = mask and (0x00000002U).inv().toInt()
        }
        // Required parameters have no default, so they leave mask untouched; their absence is
        // caught after the loop.
        2 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        3 -> description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("description", "description", reader)
        4 -> hash = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hash", "hash", reader)
        5 -> {
          updated = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("updated", "updateTimestamp", reader)
          mask = mask and (0x00000020U).inv().toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: JSON with id and updateTimestamp but no isLocal clears only 0x1 and 0x20, giving
    // inv(0x21), which is not equal to inv(0x23); bit 1 stays set and isLocal becomes false via
    // the defaults constructor.
    if (mask == (0x00000023U).inv().toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetPhoneBookResponse(
          id = id!!,
          isLocal = isLocal!!,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
          updated = updated!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetPhoneBookResponse> =
          this.constructorRef ?:
          GetPhoneBookResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          isLocal,
          name ?: throw Util.missingProperty("name", "name", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          hash ?: throw Util.missingProperty("hash", "hash", reader),
          updated,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetPhoneBookResponse?) {
    // Non-null only; nullable values need the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Defaulted fields are written too, so the output always carries all six keys.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("isLocal")
    booleanAdapter.toJson(writer, value_.isLocal)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("hash")
    stringAdapter.toJson(writer, value_.hash)
    writer.name("updateTimestamp")
    longAdapter.toJson(writer, value_.updated)
    writer.endObject()
  }
}
