/*
 * Converts ImageDto to and from a JSON object where url must be a non-null string and alt may be
 * null or absent. Values are gathered while streaming through the object, and url is checked only
 * after endObject. Output always has url before alt.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ImageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "alt")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * This uses the same String class as urlAdapter. Only the url branch below throws on null, so a
   * null alt is kept.
   */
  private val altAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "alt")

  public override fun fromJson(reader: JsonReader): ImageDto {
    var url: String? = null
    var alt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> alt = altAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageDto(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        alt = alt
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ImageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("alt")
    altAdapter.toJson(writer, value_.alt)
    writer.endObject()
  }

  /**
   * The capacity 30 equals 21 prefix characters, 8 for ImageDto and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImageDto").append(')') }
}
