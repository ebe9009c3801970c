/*
 * Reads and writes SelectableDO as a two-key JSON object, using the same loop as the personal-data
 * adapter. Names map to indices 0 and 1, unknown keys are skipped and missing keys stay null. The
 * items property is stored under the key "available".
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SelectableDOJsonAdapter(moshi: Moshi): JsonAdapter<SelectableDO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "available")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

  /**
   * The map type is built at runtime because Map<String, String> cannot be written as a plain
   * class literal.
   */
  private val itemsAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, String::class.java), emptySet(),
      "items")

   override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SelectableDO").append(')')
  }

   override fun fromJson(reader: JsonReader): SelectableDO {var id: String? = null
      var items: Map<String, String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> id = stringAdapter.fromJson(reader)
          // A JSON null here leaves items null, not an empty map.
          1 -> items = itemsAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return SelectableDO(
        id,
        items
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelectableDO?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value_.id)
      // The items property is written back under "available", so index 1 in fromJson picks it up
      // again.
      writer.name("available")
      itemsAdapter.toJson(writer, value_.items)
      writer.endObject()
  }

}
