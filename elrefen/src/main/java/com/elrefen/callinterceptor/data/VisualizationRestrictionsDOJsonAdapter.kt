/*
 * Converts VisualizationRestrictionsDO to and from a JSON object through Moshi, handing each field
 * to a primitive adapter taken from the Moshi instance at construction. Reading fills nullable
 * locals as keys arrive in any order, then builds the object once the closing brace is consumed.
 * Writing emits the three keys in a fixed order. The property maxTimesDismissed travels under the
 * JSON key maxDisplays in both directions.
 */
package com.elrefen.callinterceptor.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VisualizationRestrictionsDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VisualizationRestrictionsDO>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timeFrame", "maxDisplays",
      "enabled")

  private val timeFrameAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "timeFrame")

  private val maxTimesDismissedAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "maxTimesDismissed")

  private val enabledAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

  /**
   * The capacity 49 is the exact length of the built text: 21 for the prefix, 27 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("VisualizationRestrictionsDO").append(')') }

  public override fun fromJson(reader: JsonReader): VisualizationRestrictionsDO {
    var timeFrame: Long? = null
    var maxTimesDismissed: Int? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, while an explicit JSON null throws at once
      // instead of being treated as a missing property.
      when (reader.selectName(options)) {
        0 -> timeFrame = timeFrameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeFrame",
            "timeFrame", reader)
        1 -> maxTimesDismissed = maxTimesDismissedAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxTimesDismissed", "maxDisplays", reader)
        2 -> enabled = enabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If any of the three keys was absent from the object, construction throws, and the error
    // names both the property and its JSON key.
    return VisualizationRestrictionsDO(
        timeFrame = timeFrame ?: throw Util.missingProperty("timeFrame", "timeFrame", reader),
        maxTimesDismissed = maxTimesDismissed ?: throw Util.missingProperty("maxTimesDismissed",
            "maxDisplays", reader), enabled = enabled ?: throw Util.missingProperty("enabled",
            "enabled", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: VisualizationRestrictionsDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeFrame")
    timeFrameAdapter.toJson(writer, value_.timeFrame)
    writer.name("maxDisplays")
    maxTimesDismissedAdapter.toJson(writer, value_.maxTimesDismissed)
    writer.name("enabled")
    enabledAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
