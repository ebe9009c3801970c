/*
 * Maps AdaptiveCard to and from a JSON object whose eight properties are all optional. fromJson
 * reads each known name into a local, skips unknown names, and passes every local to the
 * constructor, so an absent key and a JSON null both arrive as null. The actions and body lists go
 * through list adapters that hand each item to whatever adapter Moshi has for AdaptiveCardAction
 * or AdaptiveCardElement. toJson writes the same names in the same order.
 */
package com.elrefen.directline.model.adaptivecard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AdaptiveCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdaptiveCard>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "actions", "body",
      "version", "minVersion", "fallbackText", "speak", "headerImage")

  /**
   * One nullable adapter serves all six string properties, even though it was looked up under the
   * name "type".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val actionsAdapter: JsonAdapter<List<AdaptiveCardAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdaptiveCardAction::class.java),
      emptySet(), "actions")

  private val bodyAdapter: JsonAdapter<List<AdaptiveCardElement>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdaptiveCardElement::class.java),
      emptySet(), "body")

  override fun toString(): String =
      buildString(34) {
        append("GeneratedJsonAdapter(").append("AdaptiveCard").append(')') }

  override fun fromJson(reader: JsonReader): AdaptiveCard {
    reader.beginObject()
    var type: String? = null
    var actions: List<AdaptiveCardAction>? = null
    var body: List<AdaptiveCardElement>? = null
    var version: String? = null
    var minVersion: String? = null
    var fallbackText: String? = null
    var speak: String? = null
    var headerImage: String? = null
    // A name seen twice keeps its last value. When selectName returns -1, the name is not in
    // options, and both the name and its whole value, nested or not, are skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> actions = actionsAdapter.fromJson(reader)
        2 -> body = bodyAdapter.fromJson(reader)
        3 -> version = stringAdapter.fromJson(reader)
        4 -> minVersion = stringAdapter.fromJson(reader)
        5 -> fallbackText = stringAdapter.fromJson(reader)
        6 -> speak = stringAdapter.fromJson(reader)
        7 -> headerImage = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is required, so an empty object {} yields an AdaptiveCard with every property
    // null.
    return AdaptiveCard(
        type = type,
        actions = actions,
        body = body,
        version = version,
        minVersion = minVersion,
        fallbackText = fallbackText,
        speak = speak,
        headerImage = headerImage
    )
  }

  /**
   * All eight names are written even when their values are null; whether those nulls reach the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AdaptiveCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("minVersion")
    stringAdapter.toJson(writer, value_.minVersion)
    writer.name("fallbackText")
    stringAdapter.toJson(writer, value_.fallbackText)
    writer.name("speak")
    stringAdapter.toJson(writer, value_.speak)
    writer.name("headerImage")
    stringAdapter.toJson(writer, value_.headerImage)
    writer.endObject()
  }
}
