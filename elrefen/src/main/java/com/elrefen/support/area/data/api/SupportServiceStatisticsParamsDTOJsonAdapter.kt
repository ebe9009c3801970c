/*
 * Converts between JSON objects and SupportServiceStatisticsParamsDTO through Moshi. Both fields
 * are optional strings read through one nullable adapter, so a missing or null field never throws.
 * An empty object yields a DTO with both fields null.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportServiceStatisticsParamsDTOJsonAdapter(moshi: Moshi)
    : JsonAdapter<SupportServiceStatisticsParamsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentCategory",
      "contentGroup")

  private val contentCategoryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentCategory")

  /**
   * 55 is the exact string length: 21 for the prefix, 33 for the class name and 1 for the paren.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SupportServiceStatisticsParamsDTO").append(')') }

  override fun fromJson(reader: JsonReader): SupportServiceStatisticsParamsDTO {
    reader.beginObject()
    var contentCategory: String? = null
    var contentGroup: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contentCategory = contentCategoryAdapter.fromJson(reader)
        // contentGroup shares the nullable String adapter, and a repeated name keeps the last
        // value read.
        1 -> contentGroup = contentCategoryAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SupportServiceStatisticsParamsDTO(
        contentCategory = contentCategory,
        contentGroup = contentGroup
    )
  }

  /**
   * Both names are always passed to the writer, even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: SupportServiceStatisticsParamsDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentCategory")
    contentCategoryAdapter.toJson(writer, value_.contentCategory)
    writer.name("contentGroup")
    contentCategoryAdapter.toJson(writer, value_.contentGroup)
    writer.endObject()
  }
}
