/*
 * Reads and writes ActiveNotificationDO as a JSON object with the keys notificationId and tag,
 * handing each value to an adapter taken from the given Moshi.
 */
package com.elrefen.inbox.notifications.data.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActiveNotificationDOJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveNotificationDO>() {
  /**
   * selectName returns the index of a matched name: 0 for notificationId, 1 for tag, or -1 for any
   * other name.
   */
  private val nameOptions: Options = Options.of("notificationId", "tag")

  private val notificationIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "notificationId")

  private val tagAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tag")

  public override fun fromJson(reader: JsonReader): ActiveNotificationDO {
    var notificationId: Int? = null
    var tag: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        // A notificationId that is present but null fails at once, while a null or absent tag just
        // leaves tag null.
        0 -> notificationId = notificationIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notificationId", "notificationId", reader)
        1 -> tag = tagAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key, so extra fields
          // never stop the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is found only after the whole object is read. For example, {"tag":"x"} throws
    // here for notificationId.
    return ActiveNotificationDO(
        notificationId = notificationId ?: throw Util.missingProperty("notificationId",
            "notificationId", reader),
        tag = tag
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ActiveNotificationDO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("notificationId")
    notificationIdAdapter.toJson(writer, value_.notificationId)
    writer.name("tag")
    tagAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActiveNotificationDO").append(')') }
}
