/*
 * Reads and writes GetNotificationsRequest as a JSON object holding a single notificationsQuery
 * field, handing the nested value to the NotificationsQuery adapter that Moshi supplies at
 * construction. Decoding and encoding both go through that one delegate, so the shape of the query
 * itself is defined by the NotificationsQuery adapter, not here.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNotificationsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetNotificationsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("notificationsQuery")

    private val notificationsQueryAdapter: JsonAdapter<NotificationsQuery> =
        moshi.adapter<NotificationsQuery>(NotificationsQuery::class.java, emptySet(),
            "notificationsQuery")

    /**
     * Capacity 45 fits the result exactly: 21 characters of prefix, 23 of the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetNotificationsRequest").append(')') }

    override fun fromJson(reader: JsonReader): GetNotificationsRequest {
        var notificationsQuery: NotificationsQuery? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 matches the only option; unknown names give -1 and are skipped along with
            // their value, so extra fields are tolerated.
            when (reader.selectName(this.options)) {
                0 -> {
                    notificationsQuery =
                        this.notificationsQueryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationsQuery", "notificationsQuery", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent field is reported as missing, separately from an explicit null, which is
        // rejected when the field is read.
        return GetNotificationsRequest(
                notificationsQuery = notificationsQuery ?: throw Util.missingProperty("notificationsQuery", "notificationsQuery", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetNotificationsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notificationsQuery")
        this.notificationsQueryAdapter.toJson(writer, value_.notificationsQuery)
        writer.endObject()
    }
}
