/*
 * Reads and writes SelectInitialPhoneBookRequest as a JSON object with a single phoneBookId field.
 * fromJson matches names against a one-entry option table, skips unknown keys, and fails when
 * phoneBookId is null or absent. toJson writes the field through the delegated Int adapter and
 * rejects a null value.
 */
package com.elrefen.phonebooks.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SelectInitialPhoneBookRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SelectInitialPhoneBookRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phoneBookId")

  private val phoneBookIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "phoneBookId")

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("SelectInitialPhoneBookRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SelectInitialPhoneBookRequest {
    var phoneBookId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for phoneBookId and -1 for any other name. For -1, both the name and
      // its value are skipped.
      when (reader.selectName(options)) {
        // A JSON null here raises an unexpected-null error. If the key appears more than once, the
        // last value wins.
        0 -> phoneBookId = phoneBookIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneBookId", "phoneBookId",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, phoneBookId is still null and a missing-property error is raised
    // after the object has been closed.
    val result = SelectInitialPhoneBookRequest(
        phoneBookId = phoneBookId ?: throw Util.missingProperty("phoneBookId", "phoneBookId", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SelectInitialPhoneBookRequest?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(), which handles null before this method is
      // called.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneBookId")
    phoneBookIdAdapter.toJson(writer, value_.phoneBookId)
    writer.endObject()
  }
}
