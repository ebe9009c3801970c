/*
 * Reads and writes a PostBackAssistantRequest as a JSON object with the keys text, postBackValue
 * and isVoice. The nested postBackValue is handed to whichever adapter Moshi supplies for Intent,
 * so its shape is decided there. text and isVoice use the String and Boolean adapters. fromJson
 * gathers values in any key order and builds the object only after the whole object is read.
 * toJson writes the three keys in a fixed order.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.directline.model.channeldata.response.Intent

class PostBackAssistantRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostBackAssistantRequest>() {
  /**
   * Index 0 is text, 1 is postBackValue and 2 is isVoice, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "postBackValue", "isVoice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val intentAdapter: JsonAdapter<Intent> = moshi.adapter(Intent::class.java, emptySet(),
      "postBackValue")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isVoice")

  /**
   * 46 is 21 + 24 + 1, the exact length of the label.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PostBackAssistantRequest").append(')') }

  public override fun fromJson(reader: JsonReader): PostBackAssistantRequest {
    var text: String? = null
    var postBackValue: Intent? = null
    var isVoice: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        // intentAdapter consumes the whole nested value, and an explicit null throws
        // unexpectedNull.
        1 -> postBackValue = intentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "postBackValue", "postBackValue", reader)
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
    return PostBackAssistantRequest(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        postBackValue = postBackValue ?: throw Util.missingProperty("postBackValue",
            "postBackValue", reader)
    ).apply {
      // isVoice is not a constructor argument; when it is absent, the instance's existing value
      // stays.
      this.isVoice = isVoice ?: this.isVoice
    }
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: PostBackAssistantRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("postBackValue")
    intentAdapter.toJson(writer, value_.postBackValue)
    writer.name("isVoice")
    booleanAdapter.toJson(writer, value_.isVoice)
    writer.endObject()
  }
}
