/*
 * Converts LottieImageDO to and from JSON with Moshi, mirroring DrawableImageDOJsonAdapter with
 * url in place of name. fromJson requires url and skips unknown keys. toJson always writes url,
 * then alt.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LottieImageDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LottieImageDO>() {
  /**
   * selectName gives 0 for "url" and 1 for "alt", the indices the when branches test.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "alt")

  private val urlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  private val altAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "alt")

  /**
   * Capacity 35 is 21 for "GeneratedJsonAdapter(", 13 for "LottieImageDO" and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LottieImageDO").append(')') }

  override fun fromJson(reader: JsonReader): LottieImageDO {
    var url: String? = null
    var alt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null url fails here with unexpectedNull; an absent url fails later with
        // missingProperty.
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
    return LottieImageDO(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        alt = alt
    )
  }

  /**
   * Rejects a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: LottieImageDO?) {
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
}
