/*
 * Converts a media item between a JSON object with the string fields type and url and a
 * MediaItemDTO. Keys may arrive in any order on read, are written back in a fixed order, and both
 * fields are required.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaItemDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaItemDTO>() {

  /**
   * selectName returns an index into this list, so 0 maps to type and 1 to url in fromJson;
   * reordering it means changing those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url")

  @OptIn(ExperimentalStdlibApi::class)
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Capacity 34 is the exact length of GeneratedJsonAdapter(MediaItemDTO): 21 + 12 + 1.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MediaItemDTO").append(')') }

  public override fun fromJson(reader: JsonReader): MediaItemDTO {
    var type: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null fails at once, while a repeated key simply overwrites the earlier
        // value.
        0 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        1 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown keys (index -1) are skipped along with their values, so extra fields in the
          // payload are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaItemDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MediaItemDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    this.stringAdapter.toJson(writer, value.type)
    writer.name("url")
    this.stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
