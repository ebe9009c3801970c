/*
 * Reads and writes AdaptiveCardOpenUrlAction as a JSON object with two required string properties,
 * title and url, both handled by one non-null String adapter.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdaptiveCardOpenUrlActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdaptiveCardOpenUrlAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardOpenUrlAction").append(')') }

  override fun fromJson(reader: JsonReader): AdaptiveCardOpenUrlAction {
    reader.beginObject()
    var title: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once, while a key that never appears is caught only
        // after the object ends. Unknown keys are skipped.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // title is checked first, so when both keys are missing the error names title.
    return AdaptiveCardOpenUrlAction(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  /**
   * Writes title and then url; passing a null action throws NullPointerException instead of
   * writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AdaptiveCardOpenUrlAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
