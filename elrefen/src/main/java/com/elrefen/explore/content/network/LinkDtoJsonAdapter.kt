/*
 * Converts LinkDto to and from a JSON object with the keys id, source, text and action through
 * Moshi. The delegate adapters are fetched from Moshi once, at construction, and reused for every
 * call. Reading fills local nullables as keys arrive, skips unknown keys, and builds the object
 * only after the closing brace. Writing always emits all four keys in a fixed order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LinkDto>() {
    /**
     * The option indexes 0 to 3 select the when branches in fromJson, so reordering these names
     * changes which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "source", "text",
            "action")

    /**
     * This adapter is shared by id and text; a null it returns for either field is turned into an
     * unexpectedNull error at the call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val sourceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "source")

    private val actionAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
            emptySet(), "action")

    /**
     * The capacity 29 is the exact length of "GeneratedJsonAdapter(LinkDto)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("LinkDto").append(')') }

    override fun fromJson(reader: JsonReader): LinkDto {
        var id: String? = null
        var source: String? = null
        var text: String? = null
        var action: ActionDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // Source is the only key whose JSON null is kept rather than rejected.
                1 -> source = sourceAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)
                3 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                        "action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key repeated in the input keeps its last value; id, text or action still unset here
        // throws missingProperty, while a missing source becomes null.
        return LinkDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            source = source,
            text = text ?: throw Util.missingProperty("text", "text", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkDto?) {
        // A null LinkDto is rejected instead of being written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("source")
        // Source is written even when null, so the output always carries four keys.
        sourceAdapter.toJson(writer, value_.source)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
