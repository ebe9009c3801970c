/*
 * Converts ContentFilterDto to and from a JSON object whose single required key, scopes, holds an
 * array of strings. The array is read and written through a list adapter obtained from Moshi.
 * Unknown keys are skipped on read, and only scopes is written back.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.explore.content.network.GetExploreContentApiRequest.ContentFilterDto

public class GetExploreContentApiRequest_ContentFilterDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentFilterDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scopes")

  /**
   * Types.newParameterizedType describes List<String>, so Moshi supplies a collection adapter
   * whose elements are read as strings. An empty array is accepted as an empty list.
   */
  private val scopesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "scopes")

  public override fun fromJson(reader: JsonReader): ContentFilterDto {
    var scopes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> scopes = scopesAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("scopes", "scopes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentFilterDto(
        scopes = scopes ?: throw Util.missingProperty("scopes", "scopes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentFilterDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scopes")
    scopesAdapter.toJson(writer, value_.scopes)
    writer.endObject()
  }

  /**
   * The capacity 66 is the exact output length: 21 characters for the prefix, 44 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("GetExploreContentApiRequest.ContentFilterDto").append(')') }
}
