/*
 * Converts RemainingBar to and from JSON objects. fromJson walks the keys once, matching each
 * against a six-name list. It stores decoded values in local nullable variables and builds the
 * object after the closing brace, so any required field that is still null then makes it fail.
 * Unknown keys are skipped. toJson always writes all six keys in one fixed order.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemainingBarJsonAdapter(moshi: Moshi) : JsonAdapter<RemainingBar>() {
    /**
     * Each name's position is the index its when branch expects in fromJson: max 0, usage 1,
     * remaining 2, progress 3, startDate 4, endDate 5. The list and the branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "max",
        "usage",
        "remaining",
        "progress",
        "startDate",
        "endDate"
    )

    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "max")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(),
            "progress")

    /**
     * One String adapter serves both startDate and endDate, even though its label names only
     * startDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startDate")

    /**
     * The capacity of 34 equals the result's length: 21 prefix characters, 12 of "RemainingBar"
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("RemainingBar").append(')') }

    override fun fromJson(reader: JsonReader): RemainingBar {
        var max: Data? = null
        var usage: Data? = null
        var remaining: Data? = null
        var progress: Float? = null
        var startDate: String? = null
        var endDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the four required fields throws unexpectedNull at once.
                0 -> max = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
                        reader)
                1 -> usage = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usage", "usage",
                        reader)
                2 -> remaining = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remaining", "remaining",
                    reader)
                3 -> progress = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress", "progress",
                    reader)
                // Both dates are optional, so a JSON null or a missing key leaves them null
                // without an error.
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
        // For example, an object with max, usage, remaining and progress 0.8 but no dates gives
        // startDate and endDate as null. If usage is left out, missingProperty is thrown here,
        // after the whole object has been consumed. If a key repeats, its last value is kept.
        return RemainingBar(
            max = max ?: throw Util.missingProperty("max", "max", reader),
            usage = usage ?: throw Util.missingProperty("usage", "usage", reader),
            remaining = remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
            progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
            startDate = startDate,
            endDate = endDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemainingBar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // startDate and endDate are written even when null. How a null is emitted depends on
        // stringAdapter and the writer's settings.
        writer.beginObject()
        writer.name("max")
        dataAdapter.toJson(writer, value_.max)
        writer.name("usage")
        dataAdapter.toJson(writer, value_.usage)
        writer.name("remaining")
        dataAdapter.toJson(writer, value_.remaining)
        writer.name("progress")
        floatAdapter.toJson(writer, value_.progress)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.endObject()
    }
}
