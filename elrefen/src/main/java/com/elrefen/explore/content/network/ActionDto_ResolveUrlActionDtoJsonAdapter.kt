/*
 * Converts ResolveUrlActionDto to and from a JSON object with a required "params" string and an
 * optional "title" string. Both fields go through string adapters obtained from Moshi. Reading
 * collects the fields in any order and validates them only after the object closes.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActionDto_ResolveUrlActionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActionDto.ResolveUrlActionDto>() {
    /**
     * selectName maps "params" to 0, "title" to 1 and anything else to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("params", "title")
    private val paramsAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "params")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
          "title")

    /**
     * 51 is the output length: 21 for the prefix, 29 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ActionDto.ResolveUrlActionDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ActionDto.ResolveUrlActionDto {
        var params: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null params value throws at once, even though a later duplicate key could have
                // supplied one.
                0 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                    "params", reader)
                // Title is not null-checked, so a JSON null and a missing title both end up as
                // null.
                1 -> title = titleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown member's value is consumed so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Params must have been seen with a non-null value; otherwise missingProperty throws here.
        return ActionDto.ResolveUrlActionDto(
            params = params ?: throw Util.missingProperty("params", "params", reader),
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActionDto.ResolveUrlActionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.name("title")
        // Title is written whether or not it is null, after params.
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
