/*
 * Reads and writes an OpenUrlAssistantRequest as a JSON object with the keys text, url and
 * isVoice. Both required strings share one String adapter. fromJson accepts keys in any order,
 * skips unknown ones, and constructs the object only after endObject, then applies isVoice to the
 * built instance. toJson mirrors this and always emits the three keys in the same order.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenUrlAssistantRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OpenUrlAssistantRequest>() {
  /**
   * Positions here give the indexes 0, 1 and 2 handled in fromJson, so the two must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "url", "isVoice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVoice")

  /**
   * 45 is 21 for GeneratedJsonAdapter( plus 23 for the class name plus 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OpenUrlAssistantRequest").append(')') }

  public override fun fromJson(reader: JsonReader): OpenUrlAssistantRequest {
    var text: String? = null
    var url: String? = null
    var isVoice: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> isVoice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVoice",
            "isVoice", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"text":"a"} throws missingProperty for url here.
    return OpenUrlAssistantRequest(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    ).apply {
      this.isVoice = isVoice ?: this.isVoice
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OpenUrlAssistantRequest?) {
    // A null value is refused, so callers must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("isVoice")
    booleanAdapter.toJson(writer, value_.isVoice)
    writer.endObject()
  }
}
