/*
 * Reads and writes AllowanceAccountV2Circular as a JSON object. fromJson fills one local per key
 * and skips unknown keys. It then builds the object, throwing when max, usage or progress is
 * absent or null, while endDate may be missing. toJson writes the four keys in a fixed order, and
 * a single Data adapter serves both max and usage.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AllowanceAccountV2CircularJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AllowanceAccountV2Circular>() {
  /**
   * The index of each name here is the case number used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("max", "usage", "progress",
      "endDate")

  /**
   * Also used for usage, since both properties are Data.
   */
  private val maxAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "max")

  private val progressAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "progress")

  private val endDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endDate")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AllowanceAccountV2Circular").append(')') }

  override fun fromJson(reader: JsonReader): AllowanceAccountV2Circular {
    var max: Data? = null
    var usage: Data? = null
    var progress: Float? = null
    var endDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // max was declared non-null so we can expect it can't be null
          max = maxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        }
        1 -> {
          // usage was declared non-null so we can expect it can't be null
          usage = maxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage", "usage", reader)
        }
        2 -> {
          // progress was declared non-null so we can expect it can't be null
          progress = progressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
              "progress", reader)
        }
        // No null check because endDate is nullable: an absent key leaves it null, and whatever
        // the adapter returns, null included, is stored.
        3 -> endDate = endDateAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, so a missing one is reported once the whole
    // object has been consumed.
    return AllowanceAccountV2Circular(
        max = max ?: throw Util.missingProperty("max", "max", reader),
        usage = usage ?: throw Util.missingProperty("usage", "usage", reader),
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        endDate = endDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: AllowanceAccountV2Circular?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    maxAdapter.toJson(writer, value_.max)
    writer.name("usage")
    maxAdapter.toJson(writer, value_.usage)
    writer.name("progress")
    progressAdapter.toJson(writer, value_.progress)
    // endDate is written even when null; whether the key then appears depends on the writer's
    // serializeNulls setting.
    writer.name("endDate")
    endDateAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }
}
