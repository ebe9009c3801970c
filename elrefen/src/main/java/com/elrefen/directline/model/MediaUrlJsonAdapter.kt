/*
 * Maps MediaUrl to a JSON object with the keys profile and url, both read and written through one
 * shared Moshi String adapter. fromJson records each recognised key into a local plus a set flag,
 * then copies only the flagged values into a new MediaUrl. toJson writes both keys in a fixed
 * order, profile first.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaUrl>() {
    /**
     * Options are matched by position, so 0 is profile and 1 is url. Reordering these strings
     * requires renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "url")

    // ktlint-disable parameter-list-wrapping
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "profile")
    // ktlint-enable parameter-list-wrapping

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MediaUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaUrl {
        var profile: String? = null
        var url: String? = null
        var profileSet = false
        var urlSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check is made, so whatever the string adapter returns, null
                    // included, is stored. A key seen twice keeps its last value.
                    profile = stringAdapter.fromJson(reader)
                    profileSet = true
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    urlSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only keys that appeared are copied, so absent keys keep the constructor's default of
        // null.
        return MediaUrl().apply {
            if (profileSet) {
                this.profile = profile
            }
            if (urlSet) {
                this.url = url
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaUrl?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("profile")
        // Whether a null field comes out as a JSON null or is left out depends on the writer's
        // serializeNulls setting.
        stringAdapter.toJson(writer, value_.profile)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
