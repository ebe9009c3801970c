/*
 * Reads and writes SectionModuleDTO as a JSON object with an optional "title" string and a
 * required "modules" list. Each field goes through a child adapter that is taken from the Moshi
 * instance once, at construction. fromJson reads the names in any order, and toJson writes them in
 * a fixed order.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SectionModuleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SectionModuleDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "modules")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val modulesAdapter: JsonAdapter<List<SupportAreaModuleDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SupportAreaModuleDTO::class.java),
      emptySet(), "modules")

  /**
   * The capacity 38 is the exact length of the result: 21 prefix characters, 16 for the type name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SectionModuleDTO").append(')') }

  override fun fromJson(reader: JsonReader): SectionModuleDTO {
    reader.beginObject()
    var title: String? = null
    var modules: List<SupportAreaModuleDTO>? = null
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, or -1 for any other key; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        // An explicit null for modules fails at once, while a null title is accepted.
        1 -> modules = modulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modules",
            "modules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no modules key fails here, even when title was read.
    return SectionModuleDTO(
        title = title,
        modules = modules ?: throw Util.missingProperty("modules", "modules", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SectionModuleDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("modules")
    modulesAdapter.toJson(writer, value_.modules)
    writer.endObject()
  }
}
