/*
 * Converts AllowanceBar values to and from JSON objects with Moshi. Each field is read into its
 * own nullable local, and the object is built only after the closing brace has been consumed. The
 * max, min and remaining fields share one Data adapter. Progress uses a Float adapter, and both
 * dates share a String adapter. Max, min, remaining and progress must appear and be non-null,
 * while either date may be absent or null.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AllowanceBarJsonAdapter(moshi: Moshi) : JsonAdapter<AllowanceBar>() {

  /**
   * The order of these names sets the indexes that selectName returns: 0 is max and 5 is endDate.
   * The when branches below depend on this order.
   */
  private val nameOptions = JsonReader.Options.of("max", "min", "remaining", "progress", "startDate", "endDate")
  /**
   * This single Data adapter also serves min and remaining.
   */
  private val maxAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "max")
  private val progressAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "progress")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startDate")

  /**
   * The capacity of 34 equals the length of the appended text.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(AllowanceBar)") }

  override fun fromJson(reader: JsonReader): AllowanceBar {
    var max: Data? = null
    var min: Data? = null
    var remaining: Data? = null
    var progress: Float? = null
    var startDate: String? = null
    var endDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // An explicit JSON null for a required field fails here, as unexpectedNull, before the
        // object is finished.
        0 -> max = maxAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("max", "max", reader)
        1 -> min = maxAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("min", "min", reader)
        2 -> remaining = maxAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("remaining", "remaining", reader)
        3 -> progress = progressAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("progress", "progress", reader)
        // Dates accept null, so "startDate": null and a missing startDate both leave the value
        // null.
        4 -> startDate = stringAdapter.fromJson(reader)
        5 -> endDate = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the reader would try to read the
          // value as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means the name never appeared. For example, an
    // object holding only max, min and remaining fails on progress.
    return AllowanceBar(
        max = max ?: throw Util.missingProperty("max", "max", reader),
        min = min ?: throw Util.missingProperty("min", "min", reader),
        remaining = remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        startDate = startDate,
        endDate = endDate
    )
  }

  /**
   * Names are always written in the same fixed order. Null dates are passed on to the String
   * adapter, and the writer's serializeNulls setting decides whether they appear in the output.
   */
  override fun toJson(writer: JsonWriter, value: AllowanceBar?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    maxAdapter.toJson(writer, value.max)
    writer.name("min")
    maxAdapter.toJson(writer, value.min)
    writer.name("remaining")
    maxAdapter.toJson(writer, value.remaining)
    writer.name("progress")
    progressAdapter.toJson(writer, value.progress)
    writer.name("startDate")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value.endDate)
    writer.endObject()
  }
}
