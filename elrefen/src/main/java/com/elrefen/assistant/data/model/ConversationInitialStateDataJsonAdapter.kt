/*
 * Reads and writes ConversationInitialStateData as a JSON object holding one required boolean,
 * "isOpeningMode", through Moshi's Boolean adapter. Reading consumes the whole object and discards
 * unknown keys before constructing the value, so the reader ends past the closing brace. Writing
 * emits only that flag, not the superclass "type" tag.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConversationInitialStateDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<ConversationInitialStateData>() {

  private val nameOptions: JsonReader.Options = JsonReader.Options.of("isOpeningMode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isOpeningMode")

  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("ConversationInitialStateData").append(')')
  }

  override fun fromJson(reader: JsonReader): ConversationInitialStateData {
    var isOpeningMode: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // Example: {"isOpeningMode":true,"x":1} sets the flag at index 0, skips "x" through the -1
        // branch, and yields isOpeningMode = true; "isOpeningMode":null throws.
        0 -> isOpeningMode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpeningMode",
            "isOpeningMode", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConversationInitialStateData(
      isOpeningMode = isOpeningMode ?: throw Util.missingProperty("isOpeningMode", "isOpeningMode", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: ConversationInitialStateData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isOpeningMode")
    booleanAdapter.toJson(writer, value.isOpeningMode)
    writer.endObject()
  }
}
