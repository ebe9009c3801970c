/*
 * Maps LegalInfoDto to and from a JSON object whose only field is action. The nested object is
 * handled by actionAdapter, which Moshi resolves for ActionDto when this adapter is built.
 * fromJson therefore depends entirely on that adapter for the inner structure and only checks that
 * action is present and not null.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LegalInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegalInfoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action")

    private val actionAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
        emptySet(), "action")

    /**
     * 34 is the exact output length: 21 prefix characters, 12 for LegalInfoDto and one
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LegalInfoDto")
        append(')') }

    override fun fromJson(reader: JsonReader): LegalInfoDto {
        var action: ActionDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null action throws at once, and a repeated action key keeps its last
                // value.
                0 -> action = this.actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                    "action", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, including nested objects, are skipped as a
                    // whole so that reading continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without action fails here, after the reader has closed the object.
        return LegalInfoDto(
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LegalInfoDto?) {
        // A null value is refused, because this adapter only writes non-null objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        this.actionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
