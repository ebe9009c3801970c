/*
 * Reads and writes MarkNotificationAsConsumedRequest as a JSON object with one required
 * notificationId, delegating the number to the Long adapter from Moshi. Decoding fails when the
 * field is absent or decodes to null, so a decoded request always has an id.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarkNotificationAsConsumedRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarkNotificationAsConsumedRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notificationId")

    private val notificationIdAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(),
            "notificationId")

    /**
     * Capacity 55 is 21 characters of prefix, 33 of the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("MarkNotificationAsConsumedRequest")
                .append(')') }

    override fun fromJson(reader: JsonReader): MarkNotificationAsConsumedRequest {
        var notificationId: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 is known; other names and their values are skipped, and a repeated
            // notificationId keeps the last value.
            when (reader.selectName(this.options)) {
                0 -> {
                    notificationId =
                        this.notificationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationId", "notificationId", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarkNotificationAsConsumedRequest(
                notificationId = notificationId ?: throw Util.missingProperty("notificationId", "notificationId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarkNotificationAsConsumedRequest?) {
        // Null is refused here rather than written; callers that need to write null must wrap the
        // adapter with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationId")
        this.notificationIdAdapter.toJson(writer, value_.notificationId)
        writer.endObject()
    }
}
