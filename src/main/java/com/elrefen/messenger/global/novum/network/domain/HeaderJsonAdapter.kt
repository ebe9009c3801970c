/*
 * Converts Header objects to and from JSON objects with the keys name and value, using one Moshi
 * adapter per field. fromJson requires name to be present and non-null, while value may be missing
 * or null, and unknown keys are skipped.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HeaderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Header>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Header").append(')') }

  override fun fromJson(reader: JsonReader): Header {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name fails here at once with the property named, and a later duplicate
        // key overwrites an earlier one.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> value = valueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Header is built directly with no defaults constructor, so a missing name raises
    // missingProperty instead of falling back to a default, while value stays null when absent.
    return Header(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value
    )
  }

  /**
   * Callers that need to serialize a null Header must wrap the adapter with nullSafe; otherwise
   * both keys are written every time.
   */
  override fun toJson(writer: JsonWriter, value_: Header?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
