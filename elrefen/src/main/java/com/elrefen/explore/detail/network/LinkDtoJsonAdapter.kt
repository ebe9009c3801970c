/*
 * Converts LinkDto to and from a JSON object with "text" and "action" keys. The text goes through
 * a Moshi String adapter, and the nested action object goes through whatever adapter Moshi
 * supplies for ActionDto. Both keys are required, and any other key is skipped along with its
 * value.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "action")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val actionAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
            emptySet(), "action")

    /**
     * The capacity of 29 is 21 for the prefix, 7 for "LinkDto" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("LinkDto").append(')')
    }

    override fun fromJson(reader: JsonReader): LinkDto {
        var text: String? = null
        var action: ActionDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                        reader)
                // The action adapter consumes the whole nested action value, which leaves the
                // reader at the next key of this object.
                1 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If text or action is still null here, that key never appeared, and missingProperty
        // reports it as an error.
        return LinkDto(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
