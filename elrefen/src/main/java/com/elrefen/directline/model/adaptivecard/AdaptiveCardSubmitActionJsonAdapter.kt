/*
 * Converts AdaptiveCardSubmitAction to and from a JSON object with the keys "title" and "data",
 * using adapters fetched once from the given Moshi. fromJson reads keys in any order, skips
 * unknown ones and lets a repeated key overwrite the earlier value. toJson always writes title,
 * then data.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdaptiveCardSubmitActionJsonAdapter(moshi: Moshi) :
  JsonAdapter<AdaptiveCardSubmitAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Declared as Any, so Moshi decodes "data" into plain values such as maps, lists, strings,
   * doubles or booleans rather than into a typed model.
   */
  private val dataAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardSubmitAction").append(')') 
  }

  override fun fromJson(reader: JsonReader): AdaptiveCardSubmitAction {
    var title: String? = null
    var data: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdaptiveCardSubmitAction(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdaptiveCardSubmitAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
