/*
 * Converts TermsAndConditionsActionContentDto to and from a JSON object whose three keys are all
 * required, non-null strings, using one shared String adapter for every field. fromJson matches
 * keys by their index in the options table and skips unknown keys together with their values.
 * After closing the object, it throws for any key that never appeared. toJson writes the three
 * keys in a fixed order and rejects a null DTO.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermsAndConditionsActionContentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<TermsAndConditionsActionContentDto>() {

    /**
     * 56 equals the length of the built text: 20 + 2 + the 34-character type name.
     */
    override fun toString(): String = buildString(56) { 
        append("GeneratedJsonAdapter")
        append('(')
        append("TermsAndConditionsActionContentDto")
        append(')')
     }

    private val options: JsonReader.Options = JsonReader.Options.of("title", "summary", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): TermsAndConditionsActionContentDto {
        var title: String? = null
        var summary: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Repeated keys overwrite earlier values, so {"title":"a","title":"b"} ends with title
            // b.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> summary = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("summary", "summary", reader)
                2 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TermsAndConditionsActionContentDto(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TermsAndConditionsActionContentDto?) {
        // Null is refused rather than written as JSON null; callers that want null output must use
        // nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
