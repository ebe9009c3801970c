/*
 * Converts a NotificationsQuery to and from a JSON object whose only known key is notificationId,
 * which may hold a number or null. Any other key is skipped while reading, and an object without
 * the key produces a query with a null id.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * This file was generated, do not modify!
 */
@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier", "LocalVariableName", "PropertyName", "RemoveRedundantQualifierName")
public class NotificationsQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationsQuery>() {
  /**
   * Index 0 of this list is the only match; every other key comes back as -1.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("notificationId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "notificationId")

  /**
   * The capacity of 40 is 21 characters for the prefix plus 18 for the type name plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NotificationsQuery").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationsQuery {
    var notificationId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> {
          // The value may be null; if the key repeats, the last value wins.
          notificationId = nullableLongAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationsQuery(
        notificationId = notificationId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationsQuery?): Unit {
    // Writing a null query throws; wrap the adapter with nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationId")
    nullableLongAdapter.toJson(writer, value_.notificationId)
    writer.endObject()
  }
}
