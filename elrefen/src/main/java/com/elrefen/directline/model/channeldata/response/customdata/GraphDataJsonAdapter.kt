/*
 * Converts GraphData to and from JSON by hand with Moshi's streaming reader and writer. fromJson
 * collects each known key into a nullable local and builds GraphData once the object closes, so
 * keys may arrive in any order. usage, remaining, max and progress are required: a JSON null fails
 * as soon as it is read, and a missing key fails after the object ends. The two dates may be
 * absent. toJson writes all six keys in a fixed order.
 */
package com.elrefen.directline.model.channeldata.response.customdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER OF GRAPH DATA
 */
class GraphDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GraphData>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so 0 is usage and 5 is
     * endDate; reordering this list means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "usage",
        "remaining",
        "max",
        "progress",
        "startDate",
        "endDate"
    )

    /**
     * Shared by usage, remaining and max, since all three hold Data.
     */
    private val usageAdapter: JsonAdapter<Data> = moshi.adapter(
        Data::class.java, emptySet(),
        "usage"
    )

    /**
     * Built for the primitive float type, matching the non-null progress property.
     */
    private val progressAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!, emptySet(),
        "progress"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "startDate"
    )


    override fun fromJson(reader: JsonReader): GraphData {
        var usage: Data? = null
        var remaining: Data? = null
        var max: Data? = null
        var progress: Float? = null
        var startDate: String? = null
        var endDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> usage = usageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage",
                    "usage", reader
                )
                1 -> remaining = usageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "remaining", "remaining", reader
                    )
                2 -> max = usageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("max", "max", reader)
                3 -> progress = progressAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("progress", "progress", reader)
                // No null check follows here, so a date keeps whatever the adapter returns, and an
                // absent key leaves it null.
                4 -> startDate = stringAdapter.fromJson(reader)
                5 -> endDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are only detected here, after the whole object has been read.
        return GraphData(
            usage = usage ?: throw Util.missingProperty("usage", "usage", reader),
            remaining = remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
            max = max ?: throw Util.missingProperty("max", "max", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            startDate = startDate,
            endDate = endDate
        )
    }

    override fun toJson(writer: JsonWriter, value: GraphData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("usage")
        usageAdapter.toJson(writer, value.usage)

        writer.name("remaining")
        usageAdapter.toJson(writer, value.remaining)

        writer.name("max")
        usageAdapter.toJson(writer, value.max)

        writer.name("progress")
        progressAdapter.toJson(writer, value.progress)

        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)

        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)

        writer.endObject()
    }

    /**
     * 20 characters for GeneratedJsonAdapter, 9 for GraphData and two parentheses give the initial
     * capacity of 31.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter").append('(').append("GraphData").append(')')
    }

}
