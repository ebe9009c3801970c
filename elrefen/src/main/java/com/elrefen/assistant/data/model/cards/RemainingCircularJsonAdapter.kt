/*
 * Maps RemainingCircular to and from JSON objects. fromJson reads keys in any order and matches
 * each against a five-name list. It collects values in nullable locals and checks the required
 * ones only after the object ends. toJson writes the same five keys back in a fixed order through
 * the same three delegate adapters.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemainingCircularJsonAdapter(moshi: Moshi) : JsonAdapter<RemainingCircular>() {
    /**
     * The when branches in fromJson switch on the index of each name here: max 0, usage 1,
     * remaining 2, progress 3, endDate 4. Reordering the list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max",
        "usage",
        "remaining",
        "progress",
        "endDate"
    )

    /**
     * This single Data adapter is shared by max, usage and remaining.
     */
    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "max")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
            "progress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "endDate")

    /**
     * The capacity of 39 matches the output exactly: 21 characters of prefix, 17 of
     * "RemainingCircular" and 1 parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("RemainingCircular").append(')') }

    override fun fromJson(reader: JsonReader): RemainingCircular {
        var max: Data? = null
        var usage: Data? = null
        var remaining: Data? = null
        var progress: Float? = null
        var endDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null in max, usage, remaining or progress throws unexpectedNull
                // as soon as it is read.
                0 -> max = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                1 -> usage = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage", "usage", reader)
                2 -> remaining = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remaining", "remaining", reader)
                3 -> progress = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress", reader)
                // endDate is optional: if it is null or absent, it stays null.
                4 -> endDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"max":{..},"usage":{..},"remaining":{..},"progress":0.25} gives endDate as
        // null. An object without remaining throws missingProperty here. Extra keys are skipped,
        // and if a key repeats, its last value wins.
        return RemainingCircular(
            max = max ?: throw Util.missingProperty("max", "max", reader),
            usage = usage ?: throw Util.missingProperty("usage", "usage", reader),
            remaining = remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            endDate = endDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemainingCircular?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max")
        dataAdapter.toJson(writer, value_.max)
        writer.name("usage")
        dataAdapter.toJson(writer, value_.usage)
        writer.name("remaining")
        dataAdapter.toJson(writer, value_.remaining)
        writer.name("progress")
        floatAdapter.toJson(writer, value_.progress)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }
}
