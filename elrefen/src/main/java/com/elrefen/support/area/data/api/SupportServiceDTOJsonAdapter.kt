/*
 * Converts between JSON objects and SupportServiceDTO through Moshi. fromJson scans names once,
 * fills nullable locals, and hands the nested statisticsParams object to the adapter Moshi
 * supplies for SupportServiceStatisticsParamsDTO. After the object ends, title and type must be
 * present, while url and statisticsParams stay null when absent. toJson writes all four names in
 * the same fixed order.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportServiceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SupportServiceDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "url",
      "statisticsParams")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Resolved once at construction, so this Moshi instance must be able to supply an adapter for
   * the nested type.
   */
  private val statisticsParamsAdapter: JsonAdapter<SupportServiceStatisticsParamsDTO?> = 
      moshi.adapter(SupportServiceStatisticsParamsDTO::class.java, emptySet(), "statisticsParams")

  /**
   * 39 is the exact string length: 21 for the prefix, 17 for the class name and 1 for the paren.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SupportServiceDTO").append(')') }

  override fun fromJson(reader: JsonReader): SupportServiceDTO {
    reader.beginObject()
    var title: String? = null
    var type: String? = null
    var url: String? = null
    var statisticsParams: SupportServiceStatisticsParamsDTO? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // type reuses titleAdapter because both are non-null strings; a JSON null throws with the
        // field name "type".
        1 -> type = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> url = urlAdapter.fromJson(reader)
        // The nested object is read in full by its own adapter, which leaves the reader at the
        // next name.
        3 -> statisticsParams = statisticsParamsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SupportServiceDTO(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        url = url,
        statisticsParams = statisticsParams
    )
  }

  override fun toJson(writer: JsonWriter, value_: SupportServiceDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("type")
    titleAdapter.toJson(writer, value_.type)
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("statisticsParams")
    statisticsParamsAdapter.toJson(writer, value_.statisticsParams)
    writer.endObject()
  }
}
