/*
 * Converts DiscoverabilityRootElementData to and from JSON with Moshi, using the same steps as the
 * category adapter. Both fields are required and must not be null. Unknown keys are skipped on
 * read, and on write greeting always comes before elements.
 */
package com.elrefen.assistant.data.model.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscoverabilityRootElementDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscoverabilityRootElementData>() {
  /**
   * Index 0 is greeting and index 1 is elements, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("greeting", "elements")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "greeting")

  private val elementsAdapter: JsonAdapter<List<DiscoverabilityElementData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DiscoverabilityElementData::class.java), emptySet(), "elements")

  /**
   * 52 is 21 for the prefix, 30 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DiscoverabilityRootElementData").append(')')
  }

  override fun fromJson(reader: JsonReader): DiscoverabilityRootElementData {
    var greeting: String? = null
    var elements: List<DiscoverabilityElementData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> greeting = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("greeting",
            "greeting", reader)
        1 -> elements = elementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements",
            "elements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object that has elements but no greeting fails here, naming greeting.
    return DiscoverabilityRootElementData(
        greeting ?: throw Util.missingProperty("greeting", "greeting", reader),
        elements ?: throw Util.missingProperty("elements", "elements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DiscoverabilityRootElementData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("greeting")
    stringAdapter.toJson(writer, value.greeting)
    writer.name("elements")
    elementsAdapter.toJson(writer, value.elements)
    writer.endObject()
  }
}
