/*
 * Reads and writes a CardActionOpenUrl as a JSON object with two required strings, title and url.
 * Unknown names are skipped on read. Both fields are checked twice: first for an explicit null
 * while reading, then for absence after the object closes.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardActionOpenUrlJsonAdapter(moshi: Moshi) : JsonAdapter<CardActionOpenUrl>() {

  /**
   * Index 0 is title and index 1 is url. Any other name gives -1.
   */
  private val nameOptions = JsonReader.Options.of("title", "url")
  /**
   * This one String adapter serves both title and url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The capacity of 39 equals the length of the appended text.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(CardActionOpenUrl)") }

  override fun fromJson(reader: JsonReader): CardActionOpenUrl {
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        // A null url fails here, even when a title was already read.
        1 -> url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields must have appeared. For example, {"title":"x"} throws missingProperty for url.
    return CardActionOpenUrl(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * Always writes title, then url. Passing null throws instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CardActionOpenUrl?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
