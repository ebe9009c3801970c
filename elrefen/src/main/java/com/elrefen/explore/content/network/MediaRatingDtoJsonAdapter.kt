/*
 * Reads and writes MediaRatingDto as a JSON object with the keys value and votes. Both fields are
 * optional, so fromJson never fails for a missing or null key. It skips unknown keys and returns a
 * rating whose absent fields stay null. toJson always writes both keys, using JSON null for any
 * unset field.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaRatingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MediaRatingDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "votes")

    /**
     * javaObjectType asks for the boxed Float adapter, so a JSON null can be read as a Kotlin
     * null.
     */
    private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
            "value")

    /**
     * The Long adapter is boxed for the same reason, so a null vote count is allowed.
     */
    private val votesAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "votes")

    /**
     * The capacity 36 is 21 for the prefix, 14 for "MediaRatingDto" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MediaRatingDto").append(')') }

    override fun fromJson(reader: JsonReader): MediaRatingDto {
        var value: Float? = null
        var votes: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = valueAdapter.fromJson(reader)
                1 -> votes = votesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no missingProperty check here, so an empty object {} yields
        // MediaRatingDto(null, null).
        return MediaRatingDto(
            value = value,
            votes = votes
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaRatingDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("votes")
        votesAdapter.toJson(writer, value_.votes)
        writer.endObject()
    }
}
