/*
 * Reads and writes AdaptiveCardAction as a JSON object that carries only a "type" string. fromJson
 * walks the object's keys and matches each against options. It skips any other key along with its
 * value, and builds the action only once the object is closed. toJson writes the single key back.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdaptiveCardActionJsonAdapter(moshi: Moshi) : JsonAdapter<AdaptiveCardAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The capacity of 40 is the exact length of "GeneratedJsonAdapter(AdaptiveCardAction)": 21 + 18
   * + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardAction").append(')')
    }

  /**
   * A missing "type" key throws missingProperty after the object ends, while an explicit JSON null
   * throws unexpectedNull at once; with duplicate keys the last value wins.
   */
  override fun fromJson(reader: JsonReader): AdaptiveCardAction {
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    return AdaptiveCardAction(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdaptiveCardAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    this.typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
