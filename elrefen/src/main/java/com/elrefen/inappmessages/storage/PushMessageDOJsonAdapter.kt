/*
 * Converts PushMessageDO to and from a JSON object, matching the five known keys by index and
 * skipping any others. fromJson collects each field into a local variable and builds the object
 * only after the closing brace. Keys may therefore come in any order, and a repeated key keeps its
 * last value. toJson writes the five names in a fixed order and passes null values on to the
 * nullable adapters.
 */
package com.elrefen.inappmessages.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** ktlint-disable */
// @formatter:off
internal class PushMessageDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushMessageDO>() {
  /**
   * The order of these names sets the indexes 0 to 4 that fromJson matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "notificationId",
      "notificationTag", "trackingLabel", "trackingToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "notificationId")

  /**
   * This one nullable String adapter serves the tag, the tracking label and the tracking token.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "notificationTag")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PushMessageDO").append(')')
  }
  override fun fromJson(reader: JsonReader): PushMessageDO {
    var id: String? = null
    var notificationId: Int? = null
    var notificationTag: String? = null
    var trackingLabel: String? = null
    var trackingToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Unlike id, these four fields accept a JSON null or an absent key and stay null.
        1 -> notificationId = nullableIntAdapter.fromJson(reader)
        2 -> notificationTag = nullableStringAdapter.fromJson(reader)
        3 -> trackingLabel = nullableStringAdapter.fromJson(reader)
        4 -> trackingToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushMessageDO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        notificationId = notificationId,
        notificationTag = notificationTag,
        trackingLabel = trackingLabel,
        trackingToken = trackingToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushMessageDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("notificationId")
    nullableIntAdapter.toJson(writer, value_.notificationId)
    writer.name("notificationTag")
    nullableStringAdapter.toJson(writer, value_.notificationTag)
    writer.name("trackingLabel")
    nullableStringAdapter.toJson(writer, value_.trackingLabel)
    writer.name("trackingToken")
    nullableStringAdapter.toJson(writer, value_.trackingToken)
    writer.endObject()
  }
}
