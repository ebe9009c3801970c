/*
 * Converts SuggestionValueData to and from a JSON object with keys intent and entities. Both
 * properties are required and have no defaults. So fromJson calls the primary constructor directly
 * after the loop, with no mask and no reflective constructor. toJson writes the two keys back in
 * that order.
 */
package com.elrefen.assistant.data.model.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SuggestionValueDataJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionValueData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("intent", "entities")

  private val intentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "intent")

  /**
   * Built from a parameterized List<Map<String, String>> type so Moshi picks adapters for the
   * nested list and map.
   */
  private val entitiesAdapter: JsonAdapter<List<Map<String, String>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java)), emptySet(), "entities")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SuggestionValueData").append(')') }

  /**
   * Unknown keys are skipped, a repeated key keeps its last value, and an explicit null for either
   * key throws unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): SuggestionValueData {
    reader.beginObject()
    var intent: String? = null
    var entities: List<Map<String, String>>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // intent: kotlin.String
          intent = intentAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("intent", "intent", reader)
        }
        1 -> {
          // entities: kotlin.collections.List<kotlin.collections.Map<kotlin.String, kotlin.String>>
          entities = entitiesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("entities", "entities", reader)
        }
      }
    }
    reader.endObject()
    // Example: {"intent":"x"} with no entities throws missingProperty for entities, while
    // "entities":[] is accepted as an empty list.
    return SuggestionValueData(
      intent = intent ?: throw Util.missingProperty("intent", "intent", reader),
      entities = entities ?: throw Util.missingProperty("entities", "entities", reader)
    )
  }

  /**
   * Writes intent then entities, each through the same adapter used for reading.
   */
  override fun toJson(writer: JsonWriter, value_: SuggestionValueData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("intent")
    intentAdapter.toJson(writer, value_.intent)

    writer.name("entities")
    entitiesAdapter.toJson(writer, value_.entities)

    writer.endObject()
  }
}
