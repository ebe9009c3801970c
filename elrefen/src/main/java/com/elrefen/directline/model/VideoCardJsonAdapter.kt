/*
 * Maps VideoCard to and from a JSON object with ten keys through Moshi. Two shared adapters cover
 * the scalar fields: one String adapter serves aspect, subtitle, text and title, and one Boolean
 * adapter serves autoloop, autostart and shareable. Separate adapters handle the image, the media
 * list and the button list. fromJson reads into locals and copies only the keys that were present
 * onto a new VideoCard; toJson writes every key in alphabetical order.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VideoCardJsonAdapter(moshi: Moshi) : JsonAdapter<VideoCard>() {
  /**
   * The names are alphabetical, and their positions 0 to 9 are the indices the when in fromJson
   * tests; for example selectName returns 5 for media.
   */
  val options: JsonReader.Options = JsonReader.Options.of("aspect", "autoloop", "autostart",
      "buttons", "image", "media", "shareable", "subtitle", "text", "title")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "aspect")

  /**
   * javaObjectType asks for the boxed java.lang.Boolean rather than the primitive, so the
   * adapter's type can be nullable like the three flags.
   */
  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "autoloop")

  val buttonsAdapter: JsonAdapter<List<CardAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CardAction::class.java), emptySet(), "buttons")

  /**
   * The image value is an object, so its parsing goes to whatever adapter this Moshi instance
   * supplies for ThumbnailUrl.
   */
  val imageAdapter: JsonAdapter<ThumbnailUrl?> = moshi.adapter(ThumbnailUrl::class.java, emptySet(),
      "image")

  val mediaAdapter: JsonAdapter<List<MediaUrl>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      MediaUrl::class.java), emptySet(), "media")

  /**
   * A capacity of 31 fits the label exactly: 21 prefix characters, 9 for VideoCard and one
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("VideoCard").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoCard {
    var aspect: String? = null
    var autoloop: Boolean? = null
    var autostart: Boolean? = null
    var buttons: List<CardAction>? = null
    var image: ThumbnailUrl? = null
    var media: List<MediaUrl>? = null
    var shareable: Boolean? = null
    var subtitle: String? = null
    var text: String? = null
    var title: String? = null
    // Tracking presence separately lets a payload such as {"title":"x"} change only title, leaving
    // the other nine properties as VideoCard() set them.
    var seenAspect = false
    var seenAutoloop = false
    var seenAutostart = false
    var seenButtons = false
    var seenImage = false
    var seenMedia = false
    var seenShareable = false
    var seenSubtitle = false
    var seenText = false
    var seenTitle = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          aspect = stringAdapter.fromJson(reader)
          seenAspect = true
        }
        1 -> {
          autoloop = booleanAdapter.fromJson(reader)
          seenAutoloop = true
        }
        2 -> {
          autostart = booleanAdapter.fromJson(reader)
          seenAutostart = true
        }
        3 -> {
          buttons = buttonsAdapter.fromJson(reader)
          seenButtons = true
        }
        4 -> {
          image = imageAdapter.fromJson(reader)
          seenImage = true
        }
        5 -> {
          media = mediaAdapter.fromJson(reader)
          seenMedia = true
        }
        6 -> {
          shareable = booleanAdapter.fromJson(reader)
          seenShareable = true
        }
        7 -> {
          subtitle = stringAdapter.fromJson(reader)
          seenSubtitle = true
        }
        8 -> {
          text = stringAdapter.fromJson(reader)
          seenText = true
        }
        9 -> {
          title = stringAdapter.fromJson(reader)
          seenTitle = true
        }
        -1 -> {
          // A key outside the options table, say "duration", is skipped along with its value,
          // nested objects included, so unknown data does not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VideoCard().apply {
      if (seenAspect) {
        this.aspect = aspect
      }
      if (seenAutoloop) {
        this.autoloop = autoloop
      }
      if (seenAutostart) {
        this.autostart = autostart
      }
      if (seenButtons) {
        this.buttons = buttons
      }
      if (seenImage) {
        this.image = image
      }
      if (seenMedia) {
        this.media = media
      }
      if (seenShareable) {
        this.shareable = shareable
      }
      if (seenSubtitle) {
        this.subtitle = subtitle
      }
      if (seenText) {
        this.text = text
      }
      if (seenTitle) {
        this.title = title
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoCard?) {
    // A null value is refused with an exception; to write a nullable VideoCard, callers wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aspect")
    stringAdapter.toJson(writer, value_!!.aspect)
    writer.name("autoloop")
    booleanAdapter.toJson(writer, value_!!.autoloop)
    writer.name("autostart")
    booleanAdapter.toJson(writer, value_!!.autostart)
    writer.name("buttons")
    buttonsAdapter.toJson(writer, value_!!.buttons)
    writer.name("image")
    imageAdapter.toJson(writer, value_!!.image)
    writer.name("media")
    mediaAdapter.toJson(writer, value_!!.media)
    writer.name("shareable")
    booleanAdapter.toJson(writer, value_!!.shareable)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_!!.subtitle)
    writer.name("text")
    stringAdapter.toJson(writer, value_!!.text)
    writer.name("title")
    stringAdapter.toJson(writer, value_!!.title)
    writer.endObject()
  }
}
