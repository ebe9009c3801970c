/*
 * Converts ReportProblemWebViewModuleDTO to and from a JSON object with one required url string.
 * Reading walks every key, keeps only url, skips the rest, and throws if url is null or never
 * seen. Writing always emits exactly that one key and rejects a null DTO.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ReportProblemWebViewModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportProblemWebViewModuleDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    /**
     * The "url" argument only labels this adapter and does not change how strings are decoded.
     */
    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * The capacity of 51 fits the output exactly: 21 prefix characters, 29 for the type name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("ReportProblemWebViewModuleDTO").append(')') }

    override fun fromJson(reader: JsonReader): ReportProblemWebViewModuleDTO {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for url fails on the spot instead of being stored.
                0 -> url = this.urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                -1 -> {
                    // selectName returned -1, so both the unmatched name and its value are
                    // consumed before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"other":true}, the loop skips other and this line then fails, because url was never
        // set.
        return ReportProblemWebViewModuleDTO(
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportProblemWebViewModuleDTO?) {
        // Null input is not written as JSON null; callers need the nullSafe wrapper for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
