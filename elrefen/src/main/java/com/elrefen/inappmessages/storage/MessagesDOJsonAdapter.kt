/*
 * Converts MessagesDO to and from a JSON object whose only known key is messages, passing the list
 * itself to the adapter Moshi supplies for List<MessageDO>. fromJson walks the object, keeps the
 * last messages value it meets and skips every other key. toJson writes that single key.
 */
package com.elrefen.inappmessages.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.inappmessages.lib.MessageDO

/** ktlint-disable */
// @formatter:off
internal class MessagesDOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessagesDO>() {
  /**
   * Index 0 in the selectName call below refers to this single name, and any unmatched name
   * returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

  private val messagesAdapter: JsonAdapter<List<MessageDO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageDO::class.java),
      emptySet(), "messages")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MessagesDO").append(')')
  }
  override fun fromJson(reader: JsonReader): MessagesDO {
    var messages: List<MessageDO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for messages fails at once, before the object is built.
        0 -> messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
            "messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without a messages key fails here, so an empty object such as {} is rejected.
    return MessagesDO(
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessagesDO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
