/*
 * Converts AdaptiveCardImageSet to and from a JSON object, with one Moshi adapter per property
 * looked up at construction. The images list is read item by item by whatever adapter Moshi holds
 * for AdaptiveCardImageElement. fromJson requires images and builds the object from images,
 * imageSize and id. It then copies separator and spacing onto the object only when they were
 * present. toJson writes all five names back in a fixed order.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AdaptiveCardImageSetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdaptiveCardImageSet>() {
  /**
   * The index order of these names must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("images", "imageSize", "id",
      "separator", "spacing")

  private val imagesAdapter: JsonAdapter<List<AdaptiveCardImageElement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdaptiveCardImageElement::class.java),
      emptySet(), "images")

  private val imageSizeAdapter: JsonAdapter<ImageSize?> = moshi.adapter(ImageSize::class.java,
      emptySet(), "imageSize")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val separatorAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "separator")

  private val spacingAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "spacing")

  override fun toString(): String =
      buildString(42) {
        append("GeneratedJsonAdapter(").append("AdaptiveCardImageSet").append(')') }

  override fun fromJson(reader: JsonReader): AdaptiveCardImageSet {
    reader.beginObject()
    var images: List<AdaptiveCardImageElement>? = null
    var imageSize: ImageSize? = null
    var id: String? = null
    var separator: Boolean? = null
    var spacing: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // images, separator and spacing reject a JSON null, while imageSize and id accept it and
        // stay null.
        0 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
        1 -> imageSize = imageSizeAdapter.fromJson(reader)
        2 -> id = idAdapter.fromJson(reader)
        3 -> separator = separatorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("separator", "separator", reader)
        4 -> spacing = spacingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing", "spacing", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing images key throws here, after the whole object has been consumed.
    return AdaptiveCardImageSet(
        images = images ?: throw Util.missingProperty("images", "images", reader),
        imageSize = imageSize,
        id = id
    ).apply {
        // An absent key leaves separator or spacing at whatever value the constructor gave it.
        this.separator = separator ?: this.separator
        this.spacing = spacing ?: this.spacing
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdaptiveCardImageSet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("imageSize")
    // imageSize is written through its own looked-up adapter, so its JSON form is whatever Moshi
    // is configured with for ImageSize.
    imageSizeAdapter.toJson(writer, value_.imageSize)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("separator")
    separatorAdapter.toJson(writer, value_.separator)
    writer.name("spacing")
    spacingAdapter.toJson(writer, value_.spacing)
    writer.endObject()
  }
}
