/*
 * Converts GetExploreDetailApiRequest to and from a JSON object with two string keys, "type" and
 * "id", using one Moshi String adapter for both. Both fields are required: fromJson throws when
 * either is null or absent, and toJson writes them in that order.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetExploreDetailApiRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetExploreDetailApiRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * The capacity of 48 matches the result: 21 for the prefix, 26 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GetExploreDetailApiRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): GetExploreDetailApiRequest {
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value. Unknown keys are consumed along with their
        // values, so the loop stays aligned on the next name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after the whole object has been read, so an absent "id"
        // fails here rather than inside the loop.
        return GetExploreDetailApiRequest(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetExploreDetailApiRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
