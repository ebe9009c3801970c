/*
 * Converts ServicesModuleDTO to and from a JSON object holding a nullable "title" and a mandatory
 * "items" list of SupportServiceDTO. Reading matches keys by position in options and skips
 * anything unknown. Writing always emits both keys, title first.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class ServicesModuleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ServicesModuleDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val itemsAdapter: JsonAdapter<List<SupportServiceDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SupportServiceDTO::class.java),
      emptySet(), "items")

  /**
   * 39 equals 21 prefix characters plus 17 for "ServicesModuleDTO" plus one for ')'.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ServicesModuleDTO").append(')') }

  override fun fromJson(reader: JsonReader): ServicesModuleDTO {
    reader.beginObject()
    var title: String? = null
    var items: List<SupportServiceDTO>? = null
    while (reader.hasNext()) {
      // Index 0 is title and 1 is items, following the order given to options; when a key appears
      // twice, its last value wins.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        // A literal null in items is rejected here, not replaced by an empty list.
        1 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the items key never appeared, construction fails and the DTO is not built.
    return ServicesModuleDTO(
        title = title,
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServicesModuleDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
