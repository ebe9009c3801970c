/*
 * Reads and writes InboxConfigDTO as a JSON object with two optional fields, each delegated to a
 * boxed-type adapter from Moshi. Unlike the request adapters, it never raises on a missing or null
 * field: either case leaves the property null.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InboxConfigDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InboxConfigDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled",
        "refreshByPushDelayInSeconds")

    /**
     * The boxed Boolean class gives an adapter that accepts JSON null, which the nullable property
     * needs.
     */
    private val isEnabledAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "isEnabled")

    private val refreshByPushDelayInSecondsAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "refreshByPushDelayInSeconds")

    /**
     * Capacity 36 is 21 characters of prefix, 14 of the type name and the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("InboxConfigDTO").append(')') }

    override fun fromJson(reader: JsonReader): InboxConfigDTO {
        var isEnabled: Boolean? = null
        var refreshByPushDelayInSeconds: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order in options: 0 for isEnabled, 1 for the delay; any other
            // name is skipped with its value. A repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> isEnabled = this.isEnabledAdapter.fromJson(reader)
                1 -> refreshByPushDelayInSeconds = this.refreshByPushDelayInSecondsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InboxConfigDTO(
                isEnabled = isEnabled,
                refreshByPushDelayInSeconds = refreshByPushDelayInSeconds
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxConfigDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        this.isEnabledAdapter.toJson(writer, value_.isEnabled)
        writer.name("refreshByPushDelayInSeconds")
        this.refreshByPushDelayInSecondsAdapter.toJson(writer, value_.refreshByPushDelayInSeconds)
        writer.endObject()
    }
}
