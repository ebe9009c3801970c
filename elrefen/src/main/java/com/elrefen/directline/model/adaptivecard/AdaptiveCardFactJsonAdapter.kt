/*
 * Reads and writes AdaptiveCardFact JSON with Moshi. Unlike the element adapter, fromJson has no
 * null or presence checks: type, title and value each stay null when the key is absent or null.
 * The JSON "value" key is held in factValue before it goes to the constructor's value parameter.
 * toJson writes all three keys in a fixed order.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Kotlin Moshi adapter for [AdaptiveCardFact]
 */
public class AdaptiveCardFactJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdaptiveCardFact>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "title",
      "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardFact").append(')') }

  public override fun fromJson(reader: JsonReader): AdaptiveCardFact {
    var type: String? = null
    var title: String? = null
    var factValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indices follow the order of options: 0 is type, 1 is title and 2 is value.
      when (reader.selectName(this.options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> factValue = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdaptiveCardFact(
        type = type,
        title = title,
        value = factValue
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdaptiveCardFact?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
