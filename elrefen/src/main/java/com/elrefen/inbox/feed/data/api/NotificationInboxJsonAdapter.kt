/*
 * Converts a NotificationInbox to and from a JSON object with the keys allNotifications,
 * unseenNotificationCounter, hasMore, nextNotificationId and refreshIntervalInSeconds. Each field
 * is read or written through a nested Moshi adapter made once in the constructor. fromJson
 * collects each field into a local variable, then checks at the end that every required one was
 * present. toJson writes all five keys in a fixed order, using the same spellings that fromJson
 * matches.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * This file was generated, do not modify!
 */
@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier", "LocalVariableName", "PropertyName", "RemoveRedundantQualifierName")
public class NotificationInboxJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationInbox>() {
  /**
   * selectName returns a name's position in this list, so the when branches depend on this order:
   * 0 is allNotifications and 4 is refreshIntervalInSeconds; keys are matched by their JSON
   * spelling.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("allNotifications",
      "unseenNotificationCounter", "hasMore", "nextNotificationId", "refreshIntervalInSeconds")

  private val allNotificationsAdapter: JsonAdapter<List<NotificationDTO>> =
      moshi.adapter<List<NotificationDTO>>(Types.newParameterizedType(List::class.java,
      NotificationDTO::class.java), emptySet(), "allNotifications")

  /**
   * This one Int adapter serves both the counter and refreshIntervalInSeconds; the last argument
   * is only a label used in error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "unSeenNotificationCounter")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "hasMore")

  /**
   * Using the boxed Long type lets this adapter return null, so nextNotificationId can be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "nextNotificationId")

  /**
   * The capacity of 39 is exactly the length of the result: 21 characters for the prefix, 17 for
   * the type name, and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("NotificationInbox").append(')') }

  /**
   * Each local variable starts as null, so a null left after the loop means the key never
   * appeared; if a key appears twice, the later value replaces the earlier one.
   */
  public override fun fromJson(reader: JsonReader): NotificationInbox {
    var allNotifications: List<NotificationDTO>? = null
    var unseenNotificationCounter: Int? = null
    var hasMore: Boolean? = null
    var nextNotificationId: Long? = null
    var refreshIntervalInSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull, while a
          // missing key only fails when the object is built.
          allNotifications = allNotificationsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("allNotifications", "allNotifications", reader)
        }
        1 -> {
          unseenNotificationCounter = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("unSeenNotificationCounter", "unseenNotificationCounter", reader)
        }
        2 -> {
          hasMore = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hasMore", "hasMore", reader)
        }
        3 -> {
          // A null value or a missing key both leave nextNotificationId null without raising any
          // error.
          nextNotificationId = nullableLongAdapter.fromJson(reader)
        }
        4 -> {
          refreshIntervalInSeconds = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("refreshIntervalInSeconds", "refreshIntervalInSeconds", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested object or array, are consumed,
          // so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local that is still null throws missingProperty; for example, an object without
    // "hasMore" fails here after endObject.
    return NotificationInbox(
        allNotifications = allNotifications ?: throw Util.missingProperty("allNotifications", "allNotifications", reader),
        unSeenNotificationCounter = unseenNotificationCounter ?: throw
            Util.missingProperty("unSeenNotificationCounter", "unseenNotificationCounter", reader),
        hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
        nextNotificationId = nextNotificationId,
        refreshIntervalInSeconds = refreshIntervalInSeconds ?: throw
            Util.missingProperty("refreshIntervalInSeconds", "refreshIntervalInSeconds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationInbox?): Unit {
    if (value_ == null) {
      // A null top-level value is rejected; callers that need to handle null wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The keys are written with the same spellings as nameOptions, so this output can be read back
    // by fromJson.
    writer.name("allNotifications")
    allNotificationsAdapter.toJson(writer, value_.allNotifications)
    writer.name("unseenNotificationCounter")
    intAdapter.toJson(writer, value_.unSeenNotificationCounter)
    writer.name("hasMore")
    booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("nextNotificationId")
    nullableLongAdapter.toJson(writer, value_.nextNotificationId)
    writer.name("refreshIntervalInSeconds")
    intAdapter.toJson(writer, value_.refreshIntervalInSeconds)
    writer.endObject()
  }
}
