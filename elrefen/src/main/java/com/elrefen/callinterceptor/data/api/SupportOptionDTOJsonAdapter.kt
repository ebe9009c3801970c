/*
 * Maps SupportOptionDTO to and from a JSON object through Moshi. fromJson reads the keys in any
 * order into locals and builds the DTO once the object ends. toJson writes all three keys in a
 * fixed order.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SupportOptionDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportOptionDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "refNumber")

    /**
     * Used only for title, where a null result is treated as an error.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Shared by url and refNumber, both of which may be null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    /**
     * Capacity 38 equals the output length.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SupportOptionDTO").append(')') }

    override fun fromJson(reader: JsonReader): SupportOptionDTO {
        var title: String? = null
        var url: String? = null
        var refNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for title throws here, while an absent title throws at construction
                // below.
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> url = stringAdapter.fromJson(reader)
                2 -> refNumber = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SupportOptionDTO(title = title ?: throw Util.missingProperty("title", "title",
            reader), url = url, refNumber = refNumber)
    }

    override fun toJson(writer: JsonWriter, value: SupportOptionDTO?) {
        // Null is refused; writing one needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("refNumber")
        stringAdapter.toJson(writer, value.refNumber)
        writer.endObject()
    }
}
