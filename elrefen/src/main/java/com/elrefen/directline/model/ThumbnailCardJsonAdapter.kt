/*
 * Reads and writes ThumbnailCard objects as JSON objects through Moshi. Field values go to four
 * adapters fetched once from the Moshi instance in the constructor: one for button lists, one for
 * image lists, one for the tap action, and one String adapter shared by subtitle, text and title.
 * fromJson matches each key against the options table and holds the values in locals. Only
 * afterwards does it copy the keys that were present onto a new ThumbnailCard. toJson writes all
 * six keys in a fixed order.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ThumbnailCardJsonAdapter(moshi: Moshi) : JsonAdapter<ThumbnailCard>() {
  /**
   * The order of names here sets the indices that selectName returns and that the when branches in
   * fromJson test, so adding or reordering a name means renumbering those branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("buttons", "images", "subtitle", "tap",
      "text", "title")

  val buttonsAdapter: JsonAdapter<List<CardAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CardAction::class.java), emptySet(), "buttons")

  val imagesAdapter: JsonAdapter<List<CardImage>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CardImage::class.java), emptySet(), "images")

  val subtitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subtitle")

  val tapAdapter: JsonAdapter<CardAction?> = moshi.adapter(CardAction::class.java, emptySet(), "tap")

  /**
   * A capacity of 35 is the exact label length: 21 characters of prefix, 13 for the type name and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ThumbnailCard").append(')')
  }

  override fun fromJson(reader: JsonReader): ThumbnailCard {
    var buttons: List<CardAction>? = null
    var images: List<CardImage>? = null
    var subtitle: String? = null
    var tap: CardAction? = null
    var text: String? = null
    var title: String? = null
    // The seen flags tell an absent key from a present one, so an absent key leaves whatever
    // ThumbnailCard() set in place, while a present key is always assigned.
    var seenButtons = false
    var seenImages = false
    var seenSubtitle = false
    var seenTap = false
    var seenText = false
    var seenTitle = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          buttons = buttonsAdapter.fromJson(reader)
          seenButtons = true
        }
        1 -> {
          images = imagesAdapter.fromJson(reader)
          seenImages = true
        }
        2 -> {
          subtitle = subtitleAdapter.fromJson(reader)
          seenSubtitle = true
        }
        3 -> {
          tap = tapAdapter.fromJson(reader)
          seenTap = true
        }
        4 -> {
          text = subtitleAdapter.fromJson(reader)
          seenText = true
        }
        5 -> {
          title = subtitleAdapter.fromJson(reader)
          seenTitle = true
        }
        -1 -> {
          // An unknown key is consumed together with its value, so parsing goes on with the next
          // key instead of stopping.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThumbnailCard().apply {
      if (seenButtons) {
        this.buttons = buttons
      }
      if (seenImages) {
        this.images = images
      }
      if (seenSubtitle) {
        this.subtitle = subtitle
      }
      if (seenTap) {
        this.tap = tap
      }
      if (seenText) {
        this.text = text
      }
      if (seenTitle) {
        this.title = title
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ThumbnailCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttons")
    buttonsAdapter.toJson(writer, value_!!.buttons)
    writer.name("images")
    imagesAdapter.toJson(writer, value_!!.images)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, value_!!.subtitle)
    writer.name("tap")
    tapAdapter.toJson(writer, value_!!.tap)
    writer.name("text")
    subtitleAdapter.toJson(writer, value_!!.text)
    writer.name("title")
    subtitleAdapter.toJson(writer, value_!!.title)
    writer.endObject()
  }
}
