/*
 * Maps UrlActionDto to and from a JSON object with a required "url" string and an optional "title"
 * string, using string adapters obtained from Moshi. Fields may arrive in any order. The required
 * check happens only after the closing brace, so missing and null url give different errors.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActionDto_UrlActionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionDto.UrlActionDto>() {
    /**
     * "url" selects index 0 and "title" index 1; unrecognized names yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title")
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "url")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "title")

    /**
     * 44 characters: the 21-character prefix, the 22-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ActionDto.UrlActionDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ActionDto.UrlActionDto {
        var url: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A url key holding JSON null throws right away instead of being left unset.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                // Title accepts null, so a null and an absent title give the same result.
                1 -> title = titleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The skipped member's value is also consumed so that parsing continues at the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building fails through missingProperty when no url member was read.
        return ActionDto.UrlActionDto(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionDto.UrlActionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        // Title is emitted even when null, always after url.
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
