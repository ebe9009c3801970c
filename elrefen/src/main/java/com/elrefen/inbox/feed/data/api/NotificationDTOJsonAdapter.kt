/*
 * Converts a notification between JSON and NotificationDTO by matching keys against a fixed
 * options table and sending each value to one of four delegate adapters, which fields of the same
 * type share. Reading gathers fields into nullable locals and skips unknown keys. It builds the
 * DTO only after the whole object is consumed, so missing required fields are reported at the end,
 * while explicit nulls in required fields fail immediately. Writing emits all eight keys in
 * declaration order.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotificationDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationDTO>() {

  /**
   * Index order drives the when in fromJson: notificationId is 0 and status is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notificationId", "trackingId",
      "title", "description", "mediaItems", "link", "timestamp", "status")

  @OptIn(ExperimentalStdlibApi::class)
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "notificationId")

  @OptIn(ExperimentalStdlibApi::class)
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "trackingId")

  @OptIn(ExperimentalStdlibApi::class)
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @OptIn(ExperimentalStdlibApi::class)
  private val mediaItemsAdapter: JsonAdapter<List<MediaItemDTO>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, MediaItemDTO::class.java), emptySet(), "mediaItems")

  /**
   * Capacity 37 equals the length of GeneratedJsonAdapter(NotificationDTO).
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NotificationDTO").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationDTO {
    // Each local stays null until its key is seen, and a duplicate key overwrites the earlier
    // value.
    var notificationId: Long? = null
    var trackingId: String? = null
    var title: String? = null
    var description: String? = null
    var mediaItems: List<MediaItemDTO>? = null
    var link: String? = null
    var timestamp: Long? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> notificationId = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationId",
            "notificationId", reader)
        // Optional fields accept JSON null and stay null when the key is absent.
        1 -> trackingId = this.nullableStringAdapter.fromJson(reader)
        2 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        3 -> description = this.nullableStringAdapter.fromJson(reader)
        4 -> mediaItems = this.mediaItemsAdapter.fromJson(reader)
        5 -> link = this.nullableStringAdapter.fromJson(reader)
        6 -> timestamp = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        7 -> status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, so an object without title, for example, fails after
    // its closing brace with a missing-property error.
    return NotificationDTO(
        notificationId = notificationId ?: throw Util.missingProperty("notificationId",
            "notificationId", reader),
        trackingId = trackingId,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        mediaItems = mediaItems,
        link = link,
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NotificationDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("notificationId")
    this.longAdapter.toJson(writer, value.notificationId)
    writer.name("trackingId")
    // Null optional values are still handed to their adapters after the name is written, so the
    // writer's null handling decides whether the key appears.
    this.nullableStringAdapter.toJson(writer, value.trackingId)
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value.description)
    writer.name("mediaItems")
    this.mediaItemsAdapter.toJson(writer, value.mediaItems)
    writer.name("link")
    this.nullableStringAdapter.toJson(writer, value.link)
    writer.name("timestamp")
    this.longAdapter.toJson(writer, value.timestamp)
    writer.name("status")
    this.stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
