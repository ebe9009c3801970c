/*
 * Converts SupportOptionDO to and from JSON with keys "title", "url" and "number". title goes
 * through a non-null String adapter, while url and number share a nullable one. fromJson skips
 * unknown keys and throws if title is null or absent. url or number stays null when that key is
 * null or missing.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SupportOptionDOJsonAdapter(moshi: Moshi) : JsonAdapter<SupportOptionDO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "number")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * One nullable adapter serves both url and number, so JSON null is accepted for either.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter").append('(').append("SupportOptionDO").append(')') }

  override fun fromJson(reader: JsonReader): SupportOptionDO {
    var title0: String? = null
    var url1: String? = null
    var number2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title0 = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> url1 = stringAdapter.fromJson(reader)
        2 -> number2 = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // title is checked only after endObject, so its absence surfaces once the whole object has
    // been read.
    return SupportOptionDO(
        title = title0 ?: throw Util.missingProperty("title", "title", reader),
        url = url1,
        number = number2
    )
  }

  /**
   * Writes all three keys in a fixed order, handing a null url or number to the nullable adapter;
   * a null SupportOptionDO itself throws.
   */
  override fun toJson(writer: JsonWriter, value_: SupportOptionDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.endObject()
  }
}
