/*
 * Reads and writes a CardActionSubmit as a JSON object with a single required string, title. Other
 * names are skipped on read, and only title is written.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardActionSubmitJsonAdapter(moshi: Moshi) : JsonAdapter<CardActionSubmit>() {

  /**
   * Index 0 from selectName is title. Every other name gives -1.
   */
  private val nameOptions = JsonReader.Options.of("title")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The capacity of 38 equals the length of the appended text.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(CardActionSubmit)") }

  override fun fromJson(reader: JsonReader): CardActionSubmit {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // "title": null fails here with unexpectedNull.
        0 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without title, such as {"x":1}, reaches this point with title null and throws
    // missingProperty.
    return CardActionSubmit(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * Null input throws, so callers with nullable values must wrap this adapter in nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: CardActionSubmit?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
