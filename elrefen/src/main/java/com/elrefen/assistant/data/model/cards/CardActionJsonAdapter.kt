/*
 * Reads and writes a CardAction as a JSON object with one required string, "type". Any other name
 * is skipped on read, and exactly one name is written back.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardActionJsonAdapter(moshi: Moshi) : JsonAdapter<CardAction>() {

  /**
   * Index 0 from selectName means "type". Any other name gives -1.
   */
  private val nameOptions = JsonReader.Options.of("type")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The capacity of 32 equals the length of the appended text.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(CardAction)") }

  override fun fromJson(reader: JsonReader): CardAction {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // An explicit "type": null fails here, before the object is built.
        0 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "type" fails here. For example, {} throws missingProperty for "type".
    return CardAction(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Passing null throws, so nullable values need a nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value: CardAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
