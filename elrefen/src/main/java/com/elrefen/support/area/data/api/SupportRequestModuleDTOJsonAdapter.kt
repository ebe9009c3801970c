/*
 * Converts between JSON objects and SupportRequestModuleDTO through Moshi, reading two required
 * integer counts. fromJson collects them in nullable locals while scanning names, skips unknown
 * names, and throws if either count is missing once the object ends. toJson writes both counts in
 * a fixed order. A single Int adapter serves both fields.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportRequestModuleDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SupportRequestModuleDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("openCount",
      "unreadUpdatesCount")

  private val openCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "openCount")

  /**
   * 45 is the exact string length: 21 for the prefix, 23 for the class name and 1 for the paren.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SupportRequestModuleDTO").append(')') }

  override fun fromJson(reader: JsonReader): SupportRequestModuleDTO {
    reader.beginObject()
    var openCount: Int? = null
    var unreadUpdatesCount: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> openCount = openCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openCount",
            "openCount", reader)
        // Both counts share openCountAdapter. A null result throws with the field name, and a
        // repeated name keeps its last value.
        1 -> unreadUpdatesCount = openCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "unreadUpdatesCount", "unreadUpdatesCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SupportRequestModuleDTO(
        openCount = openCount ?: throw Util.missingProperty("openCount", "openCount", reader),
        unreadUpdatesCount = unreadUpdatesCount ?: throw
        Util.missingProperty("unreadUpdatesCount", "unreadUpdatesCount", reader)
    )
  }

  /**
   * A null DTO throws instead of being written as JSON null. Writing null requires the nullSafe
   * wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: SupportRequestModuleDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("openCount")
    openCountAdapter.toJson(writer, value_.openCount)
    writer.name("unreadUpdatesCount")
    openCountAdapter.toJson(writer, value_.unreadUpdatesCount)
    writer.endObject()
  }
}
