/*
 * Converts between JSON objects and AssetDto, whose single required string lives under the
 * "universalURL" key. Reading matches keys against a prebuilt option table and skips unknown ones.
 * It fails when that key is absent or null. Writing always emits exactly that one key.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("universalURL")

  private val universalURLAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "universalURL")

  /**
   * Capacity 30 fits the result exactly: 21 characters of prefix, 8 of the type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AssetDto").append(')') }

  public override fun fromJson(reader: JsonReader): AssetDto {
    var universalURL: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> universalURL = universalURLAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("universalURL", "universalURL", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value; an absent key fails here rather than inside the loop.
    return AssetDto(
        universalURL = universalURL ?: throw Util.missingProperty("universalURL", "universalURL",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AssetDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("universalURL")
    universalURLAdapter.toJson(writer, value_.universalURL)
    writer.endObject()
  }
}
