/*
 * Reads and writes ActionDto as JSON with Moshi: fromJson scans the object's fields, keeping url
 * and skipping the others, then fails if url was absent; toJson writes a single url field and
 * rejects a null value.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [ActionDto].
 */
class ActionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ActionDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ActionDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ActionDto {
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for url and -1 for any other name; a null url value throws instead of
      // being kept.
      when (reader.selectName(options)) {
        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object has been read, so a missing url is reported here.
    return ActionDto(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
