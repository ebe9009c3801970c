/*
 * Serializes FAQRequest as a JSON object of "text", "contextFilter" and "isVoice", sharing one
 * Moshi String adapter for both string fields and a Boolean adapter for the flag. The two strings
 * are constructor properties and must be present; isVoice is a mutable property set after
 * construction and may be absent. toJson writes all three keys.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FAQRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FAQRequest>() {

  private val nameOptions: JsonReader.Options = JsonReader.Options.of("text", "contextFilter", "isVoice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isVoice")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("FAQRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): FAQRequest {
    var text: String? = null
    var contextFilter: String? = null
    // Stays null when the key is absent, which the apply block below reads as keep the existing
    // value.
    var isVoice: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        1 -> contextFilter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contextFilter",
            "contextFilter", reader)
        2 -> isVoice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVoice", "isVoice",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing contextFilter throws rather than falling back to any default.
    return FAQRequest(
      text = text ?: throw Util.missingProperty("text", "text", reader),
      contextFilter = contextFilter ?: throw Util.missingProperty("contextFilter", "contextFilter",
          reader)
    ).apply {
      // Example: {"text":"a","contextFilter":"b"} leaves isVoice null, so the value set at
      // construction is reassigned unchanged; adding "isVoice":true makes it true.
      this.isVoice = isVoice ?: this.isVoice
    }
  }

  override fun toJson(writer: JsonWriter, value: FAQRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("contextFilter")
    stringAdapter.toJson(writer, value.contextFilter)
    writer.name("isVoice")
    booleanAdapter.toJson(writer, value.isVoice)
    writer.endObject()
  }
}
