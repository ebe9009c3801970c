/*
 * Converts DrawableImageDO to and from JSON with Moshi, using a String adapter for name and a
 * nullable one for alt. fromJson collects the keys, skips unknown ones and requires name. toJson
 * always writes both keys.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DrawableImageDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrawableImageDO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "alt")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val altAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "alt")

  /**
   * Capacity 37 is the result's length: 21 for "GeneratedJsonAdapter(", 15 for "DrawableImageDO"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DrawableImageDO").append(')') }

  override fun fromJson(reader: JsonReader): DrawableImageDO {
    var name: String? = null
    var alt: String? = null
    reader.beginObject()
    // Loops until the object's keys run out; a later duplicate key replaces the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for name throws unexpectedNull here, while an absent name throws
        // missingProperty after the loop.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // alt may be null or absent; either way it stays null.
        1 -> alt = altAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrawableImageDO(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        alt = alt
    )
  }

  override fun toJson(writer: JsonWriter, value_: DrawableImageDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("alt")
    altAdapter.toJson(writer, value_.alt)
    writer.endObject()
  }
}
