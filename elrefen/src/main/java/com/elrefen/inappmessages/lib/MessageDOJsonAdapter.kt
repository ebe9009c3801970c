/*
 * Converts MessageDO to and from a JSON object with Moshi. fromJson walks the object's names once
 * and matches each against options by index. It keeps the values in local variables and builds the
 * MessageDO only after the object closes, so each required field is checked whether it was null or
 * absent. Strings and the module go through delegate adapters taken from the Moshi instance at
 * construction, and both directions share them.
 */
package com.elrefen.inappmessages.lib

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MessageDOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageDO>() {
  /**
   * The index order here is what the when branches in fromJson rely on: selectName returns 0 for
   * "id" through 6 for "url", and -1 for any other name.
   */
  public val options: Options = Options.of("id", "trackingKey", "trackingContentCategory",
      "trackingContentGroup", "location", "module", "url")

  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "trackingContentCategory")

  public val moduleAdapter: JsonAdapter<ModuleDO?> = moshi.adapter(ModuleDO::class.java,
      emptySet(), "module")

  /**
   * Capacity 31 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 9
   * for "MessageDO" and 1 for the closing bracket.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MessageDO").append(')') }

  public override fun fromJson(reader: JsonReader): MessageDO {
    var id: String? = null
    var trackingKey: String? = null
    var trackingContentCategory: String? = null
    var trackingContentGroup: String? = null
    var location: String? = null
    var module: ModuleDO? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, while a missing one fails
        // only when the object is built below. A repeated name overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> trackingKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("trackingKey", "trackingKey", reader)
        2 -> trackingContentCategory = nullableStringAdapter.fromJson(reader)
        3 -> trackingContentGroup = nullableStringAdapter.fromJson(reader)
        4 -> location = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("location", "location", reader)
        // Which ModuleDO subtype gets built rests entirely on the adapter Moshi returned for the
        // sealed type.
        5 -> module = moduleAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value lets extra keys pass without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageDO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        trackingKey = trackingKey ?: throw Util.missingProperty("trackingKey", "trackingKey", reader),
        trackingContentCategory = trackingContentCategory,
        trackingContentGroup = trackingContentGroup,
        location = location ?: throw Util.missingProperty("location", "location", reader),
        module = module,
        url = url,
    )
  }

  /**
   * A null value is rejected rather than written. Names are written in a fixed order, and whether
   * null fields appear depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: MessageDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("trackingKey")
    stringAdapter.toJson(writer, value_.trackingKey)
    writer.name("trackingContentCategory")
    nullableStringAdapter.toJson(writer, value_.trackingContentCategory)
    writer.name("trackingContentGroup")
    nullableStringAdapter.toJson(writer, value_.trackingContentGroup)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.name("module")
    moduleAdapter.toJson(writer, value_.module)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
