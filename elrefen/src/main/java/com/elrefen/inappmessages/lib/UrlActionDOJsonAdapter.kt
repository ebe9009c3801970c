/*
 * Converts UrlActionDO to and from a JSON object with Moshi. It reads url and title by name, skips
 * any other name, and checks the required url only after the object ends. Neither direction reads
 * or writes the "url" tag.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UrlActionDOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UrlActionDO>() {
  /**
   * selectName maps "url" to 0 and "title" to 1; any other name gives -1, and both that name and
   * its value are skipped.
   */
  public val options: Options = Options.of("url", "title")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * 33 is the exact length of the result: 21 for the prefix, 11 for "UrlActionDO" and 1 for the
   * bracket.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UrlActionDO").append(')') }

  public override fun fromJson(reader: JsonReader): UrlActionDO {
    var url: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null url throws here, while an absent url throws missingProperty after
        // endObject. A repeated name keeps the last value.
        0 -> url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("url", "url", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UrlActionDO(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title,
    )
  }

  /**
   * Rejects a null value, then writes url followed by title.
   */
  public override fun toJson(writer: JsonWriter, value_: UrlActionDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
