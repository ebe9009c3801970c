/*
 * Converts DiscoverabilityCategoryData to and from JSON with Moshi. The constructor gets one
 * adapter per field type from the given Moshi instance, and fromJson and toJson pass each field
 * through them. The suggestions list goes to whatever adapter Moshi holds for
 * DiscoverabilityElementData. Names are matched against a fixed options table.
 */
package com.elrefen.assistant.data.model.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscoverabilityCategoryDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoverabilityCategoryData>() {
  /**
   * selectName returns an index into this list, so this order must match branches 0 to 5 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "displayText",
      "icon", "iconFinder", "suggestions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Typed nullable so iconFinder accepts JSON null, while the other String fields throw on null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "iconFinder")

  private val suggestionsAdapter: JsonAdapter<List<DiscoverabilityElementData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DiscoverabilityElementData::class.java), emptySet(), "suggestions")

  /**
   * Capacity 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DiscoverabilityCategoryData").append(')')
  }

  override fun fromJson(reader: JsonReader): DiscoverabilityCategoryData {
    var id: String? = null
    var text: String? = null
    var displayText: String? = null
    var icon: String? = null
    var iconFinder: String? = null
    var suggestions: List<DiscoverabilityElementData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A required key holding null throws here. A key never seen leaves its local null and fails
      // below as missing. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        2 -> displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayText",
            "displayText", reader)
        3 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        // iconFinder ends null whether its key is absent or holds null.
        4 -> iconFinder = nullableStringAdapter.fromJson(reader)
        5 -> suggestions = suggestionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("suggestions", "suggestions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the object is consumed, in constructor order. An
    // object with only id reports text as missing.
    return DiscoverabilityCategoryData(
        id ?: throw Util.missingProperty("id", "id", reader),
        text ?: throw Util.missingProperty("text", "text", reader),
        displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
        icon ?: throw Util.missingProperty("icon", "icon", reader),
        iconFinder,
        suggestions ?: throw Util.missingProperty("suggestions", "suggestions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DiscoverabilityCategoryData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("displayText")
    stringAdapter.toJson(writer, value.displayText)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("iconFinder")
    nullableStringAdapter.toJson(writer, value.iconFinder)
    writer.name("suggestions")
    suggestionsAdapter.toJson(writer, value.suggestions)
    writer.endObject()
  }
}
