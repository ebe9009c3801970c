/*
 * Converts HighlightModuleDTO to and from a JSON object with the keys title, subtitle, icon, url
 * and inverse. Reading matches each key against the options table and decodes the four strings
 * through one shared string adapter and inverse through a boolean adapter. It skips unknown keys
 * and builds the DTO only after the object has ended. Writing always emits all five keys in the
 * same fixed order.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HighlightModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HighlightModuleDTO>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order. Reordering keys without renumbering the branches would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icon",
            "url", "inverse")

    /**
     * A single adapter serves all four string fields; the "title" argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "inverse")

    /**
     * The capacity of 40 is the exact length of the result: 21 characters of
     * "GeneratedJsonAdapter(", 18 of the type name and one closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("HighlightModuleDTO").append(')') }

    override fun fromJson(reader: JsonReader): HighlightModuleDTO {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var icon: String? = null
        var url: String? = null
        var inverse: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for any string key fails right away, even before the rest
                // of the object is read.
                0 -> title = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                1 -> subtitle = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> icon = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("icon", "icon", reader)
                3 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                // Unlike the string fields, this branch has no null check, and inverse is not
                // required when the DTO is built, so an object without an inverse key still
                // decodes.
                4 -> inverse = this.booleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName gave -1 for a key not in options. Both the name and its value
                    // must be skipped to leave the reader at the next key; for example
                    // {"title":"A","badge":3} drops badge.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after endObject, so a missing key is reported after the
        // whole object has been consumed. A key seen twice keeps its last value.
        return HighlightModuleDTO(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                inverse = inverse
        )
    }

    override fun toJson(writer: JsonWriter, value_: HighlightModuleDTO?) {
        // Null input is rejected outright; callers that need to write nulls must use the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value_.subtitle)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value_.icon)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("inverse")
        this.booleanAdapter.toJson(writer, value_.inverse)
        writer.endObject()
    }
}
