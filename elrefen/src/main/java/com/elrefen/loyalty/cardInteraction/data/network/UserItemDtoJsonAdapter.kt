/*
 * Converts UserItemDto to and from a JSON object whose only known key is subscribed, mapped to the
 * isSubscribed property. For example, {"subscribed":true,"extra":1} reads as UserItemDto(true),
 * with extra skipped.
 */
package com.elrefen.loyalty.cardInteraction.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscribed")

    private val subscribedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSubscribed")

    override fun fromJson(reader: JsonReader): UserItemDto {
        var isSubscribed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, and the error names both the property isSubscribed
                // and the key subscribed.
                0 -> isSubscribed = subscribedAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isSubscribed", "subscribed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no default for a missing subscribed key: {} throws instead of yielding false.
        return UserItemDto(
            isSubscribed = isSubscribed ?: throw Util.missingProperty("isSubscribed",
                    "subscribed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserItemDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscribed")
        // Output always has exactly one key, so unknown keys dropped when reading do not come back
        // when writing.
        subscribedAdapter.toJson(writer, value_.isSubscribed)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserItemDto")
        append(')')
    }
}
