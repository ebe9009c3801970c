/*
 * Converts ThumbnailUrl to and from a JSON object with keys alt and url, both handled by one
 * String adapter taken from Moshi at construction. Reading collects values in locals and applies
 * only the keys that appeared to a fresh ThumbnailUrl; writing emits alt, then url.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ThumbnailUrlJsonAdapter(moshi: Moshi) : JsonAdapter<ThumbnailUrl>() {
  /**
   * Index 0 is alt and index 1 is url, matching the branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("alt", "url")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alt")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ThumbnailUrl").append(')')
  }

  override fun fromJson(reader: JsonReader): ThumbnailUrl {
    var alt: String? = null
    var url: String? = null
    // Whatever the adapter returns for a present key is assigned, even null, while a missing key
    // leaves the value set by the constructor.
    var seenAlt = false
    var seenUrl = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alt = stringAdapter.fromJson(reader)
          seenAlt = true
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          seenUrl = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ThumbnailUrl().apply {
      if (seenAlt) {
        this.alt = alt
      }
      if (seenUrl) {
        this.url = url
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ThumbnailUrl?) {
    // A null value is rejected with an exception instead of being written as JSON null; callers
    // that need nulls wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alt")
    stringAdapter.toJson(writer, value_!!.alt)
    writer.name("url")
    stringAdapter.toJson(writer, value_!!.url)
    writer.endObject()
  }
}
