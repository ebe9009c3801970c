/*
 * Reads and writes AdaptiveCardElement JSON with Moshi. fromJson collects the three known keys
 * into nullable locals and builds the element from type. It then overwrites separator and spacing
 * only when those keys appeared, so absent keys keep the class defaults. toJson always writes all
 * three keys in a fixed order.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Kotlin Moshi adapter for [AdaptiveCardElement]
 */
public class AdaptiveCardElementJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdaptiveCardElement>() {
  /**
   * The key order here sets the indices 0 to 2 that selectName returns, and the when branches in
   * fromJson match on those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "separator",
      "spacing")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "separator")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardElement").append(')') }

  public override fun fromJson(reader: JsonReader): AdaptiveCardElement {
    var _type: String? = null
    var _separator: Boolean? = null
    var _spacing: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any known key throws. Unknown keys return -1 and are skipped
      // together with their values, so extra card properties are ignored.
      when (reader.selectName(this.options)) {
        0 -> _type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        1 -> _separator = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("separator", "separator", reader)
        2 -> _spacing = stringAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("spacing", "spacing", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing type throws. For example, {"type":"TextBlock"} yields separator false and spacing
    // "default".
    val result = _type?.let(::AdaptiveCardElement) ?:
        throw Util.missingProperty("type", "type", reader)
    if (_separator != null) result.separator = _separator
    if (_spacing != null) result.spacing = _spacing
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: AdaptiveCardElement?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("separator")
    booleanAdapter.toJson(writer, value_.separator)
    writer.name("spacing")
    stringAdapter.toJson(writer, value_.spacing)
    writer.endObject()
  }
}
