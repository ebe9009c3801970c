/*
 * Reads and writes an OOTSRequest as a JSON object with the keys text, contextFilter and isVoice.
 * fromJson collects values into nullable locals while walking the object, builds the request from
 * the two required strings, and then sets isVoice. toJson writes all three keys in a fixed order.
 * The child adapters are fetched once from Moshi and reused.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OOTSRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OOTSRequest>() {
  /**
   * Index order matters: selectName returns 0 for text, 1 for contextFilter and 2 for isVoice,
   * matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "contextFilter",
      "isVoice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVoice")

  /**
   * The capacity of 33 is the exact label length: 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OOTSRequest").append(')') }

  public override fun fromJson(reader: JsonReader): OOTSRequest {
    var text: String? = null
    var contextFilter: String? = null
    var isVoice: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails later with missingProperty.
        // A repeated key overwrites the earlier value, so the last one wins.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        1 -> contextFilter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "contextFilter", "contextFilter", reader)
        2 -> isVoice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVoice",
            "isVoice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OOTSRequest(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        contextFilter = contextFilter ?: throw Util.missingProperty("contextFilter",
            "contextFilter", reader)
    ).apply {
      // If isVoice was absent, the value the object already holds is kept.
      this.isVoice = isVoice ?: this.isVoice
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OOTSRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("contextFilter")
    stringAdapter.toJson(writer, value_.contextFilter)
    writer.name("isVoice")
    booleanAdapter.toJson(writer, value_.isVoice)
    writer.endObject()
  }
}
