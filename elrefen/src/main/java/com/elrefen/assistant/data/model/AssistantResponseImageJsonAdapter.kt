/*
 * Converts AssistantResponseImage to and from a JSON object with one required key,
 * "assistantImage", whose value is handed to the AssistantImage adapter obtained from Moshi.
 * fromJson walks the object, keeps the last value seen for that key and drops every other key,
 * then builds the result after the closing brace. toJson writes that single field.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssistantResponseImageJsonAdapter(moshi: Moshi) :
  JsonAdapter<AssistantResponseImage>() {

  private val nameOptions: JsonReader.Options = JsonReader.Options.of("assistantImage")

  private val assistantImageAdapter: JsonAdapter<AssistantImage> =
    moshi.adapter(AssistantImage::class.java, emptySet(), "assistantImage")

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("AssistantResponseImage").append(')')
  }

  override fun fromJson(reader: JsonReader): AssistantResponseImage {
    var assistantImage: AssistantImage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // An explicit JSON null fails here at once, while an absent key fails only after the loop;
        // a repeated key overwrites the earlier value.
        0 -> assistantImage = assistantImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assistantImage",
            "assistantImage", reader)
        -1 -> {
          // selectName returns -1 without consuming an unmatched name, so the name and its value
          // must both be skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AssistantResponseImage(
      assistantImage = assistantImage ?: throw Util.missingProperty("assistantImage", "assistantImage", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: AssistantResponseImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assistantImage")
    assistantImageAdapter.toJson(writer, value.assistantImage)
    writer.endObject()
  }
}
