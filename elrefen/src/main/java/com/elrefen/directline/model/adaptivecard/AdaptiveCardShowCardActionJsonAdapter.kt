/*
 * Converts AdaptiveCardShowCardAction to and from a JSON object with the keys "type", "title" and
 * "card", using adapters fetched once from the given Moshi when this adapter is built. fromJson
 * reads the object key by key, keeps the latest value for each known key, and builds the action
 * only after the closing brace. toJson writes the same three keys in a fixed order. The JSON key
 * "card" fills the action's data property.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdaptiveCardShowCardActionJsonAdapter(moshi: Moshi) :
  JsonAdapter<AdaptiveCardShowCardAction>() {
  /**
   * The index of each name here is what selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "card")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val cardAdapter: JsonAdapter<AdaptiveCard> = moshi.adapter(AdaptiveCard::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AdaptiveCardShowCardAction").append(')') 
  }

  override fun fromJson(reader: JsonReader): AdaptiveCardShowCardAction {
    var type: String? = null
    var title: String? = null
    var card: AdaptiveCard? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "type" fails here at once, while a missing "type" is only
        // caught when the action is built below.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> card = cardAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdaptiveCardShowCardAction(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        data = card
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdaptiveCardShowCardAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("card")
    cardAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
