/*
 * Converts MainTopicsModuleDTO to and from a JSON object whose only known key, topics, holds a
 * list of SupportAreaTopicDTO. The list is read and written by an adapter that Moshi builds for
 * the parameterized List type. Any other keys are skipped on read.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MainTopicsModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainTopicsModuleDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topics")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi can look up the adapter for
     * SupportAreaTopicDTO elements instead of treating the list as raw.
     */
    private val topicsAdapter: JsonAdapter<List<SupportAreaTopicDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SupportAreaTopicDTO::class.java),
            emptySet(), "topics")

    /**
     * 41 is 21 characters of prefix, 19 of the type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("MainTopicsModuleDTO").append(')') }

    override fun fromJson(reader: JsonReader): MainTopicsModuleDTO {
        reader.beginObject()
        var topics: List<SupportAreaTopicDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for topics fails here; an empty array is accepted and gives an empty
                // list.
                0 -> topics = this.topicsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topics",
                        "topics", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking the topics key fails only after endObject; a repeated topics key keeps
        // the last list.
        return MainTopicsModuleDTO(
                topics = topics ?: throw Util.missingProperty("topics", "topics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainTopicsModuleDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topics")
        this.topicsAdapter.toJson(writer, value_.topics)
        writer.endObject()
    }
}
