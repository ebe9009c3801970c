/*
 * Converts PushMessagesDO to and from a JSON object with a single pushMessages array, handing each
 * element to the PushMessageDO adapter that Moshi supplies. fromJson keeps the last value seen for
 * the key and fails if the key is absent or null. toJson rejects a null value.
 */
package com.elrefen.inappmessages.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PushMessagesDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushMessagesDO>() {
  /**
   * selectName returns 0 for pushMessages and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pushMessages")

  private val pushMessagesAdapter: JsonAdapter<List<PushMessageDO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PushMessageDO::class.java), emptySet(), "pushMessages")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PushMessagesDO").append(')') }

  override fun fromJson(reader: JsonReader): PushMessagesDO {
    var pushMessages: List<PushMessageDO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws rather than leaving the field unset.
        0 -> pushMessages = pushMessagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pushMessages", "pushMessages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, pushMessages is still null, so input such as {} fails with a
    // missing-property error.
    return PushMessagesDO(
        pushMessages = pushMessages ?: throw Util.missingProperty("pushMessages", "pushMessages",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushMessagesDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pushMessages")
    pushMessagesAdapter.toJson(writer, value_.pushMessages)
    writer.endObject()
  }
}
