/*
 * Reads and writes TermsAndConditionsActionDto as a JSON object whose single required "content"
 * member goes through Moshi's adapter for TermsAndConditionsActionContentDto. Unknown members are
 * skipped on input, and output always has exactly one member.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActionDto_TermsAndConditionsActionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionDto.TermsAndConditionsActionDto>() {
    /**
     * Position 0 here is what selectName reports for "content"; every other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content")
    private val contentAdapter: JsonAdapter<TermsAndConditionsActionContentDto> =
        moshi.adapter(TermsAndConditionsActionContentDto::class.java, emptySet(), "content")

    /**
     * 59 equals 21 prefix characters plus 37 for the class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ActionDto.TermsAndConditionsActionDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ActionDto.TermsAndConditionsActionDto {
        var content: TermsAndConditionsActionContentDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present-but-null content is an error at once, separate from the
                // missing-property error below.
                0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned for the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Content that was never set makes missingProperty throw rather than yield an incomplete
        // action.
        return ActionDto.TermsAndConditionsActionDto(
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    /**
     * A null value cannot be written by this adapter; only a nullSafe wrapper handles null.
     */
    override fun toJson(writer: JsonWriter, value_: ActionDto.TermsAndConditionsActionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
