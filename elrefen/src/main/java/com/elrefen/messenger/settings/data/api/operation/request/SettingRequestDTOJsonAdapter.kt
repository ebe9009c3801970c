/*
 * Converts SettingRequestDTO to and from a JSON object with a "key" string and a "timestamp"
 * number. Reading keeps each value in a nullable local until the object closes, which separates a
 * field that never appeared from one given as null. It then builds the DTO. Writing emits key and
 * then timestamp.
 */
package com.elrefen.messenger.settings.data.api.operation.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SettingRequestDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "timestamp")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Looked up for the primitive long type, to match the non-null Long property.
   */
  private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SettingRequestDTO").append(')') }

  override fun fromJson(reader: JsonReader): SettingRequestDTO {
    var key: String? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "key" and 1 is "timestamp", following the order given to Options.of. -1 marks
      // any other name, which is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          key = keyAdapter.fromJson(reader)
          if (key == null) {
            throw Util.unexpectedNull("key", "key", reader)
          }
        }
        1 -> {
          timestamp = timestampAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"key":"a"} the loop ends with timestamp still null, so construction throws a
    // missing-property error for timestamp.
    return SettingRequestDTO(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SettingRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    keyAdapter.toJson(writer, value_.key)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
