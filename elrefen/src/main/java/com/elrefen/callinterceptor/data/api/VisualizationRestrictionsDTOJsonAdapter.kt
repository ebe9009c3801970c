/*
 * Maps VisualizationRestrictionsDTO to and from a JSON object through Moshi. fromJson collects the
 * three values in nullable locals, where null means not yet seen, and builds the DTO after the
 * object ends. Every key must therefore be present and non-null. toJson writes all three keys in a
 * fixed order.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VisualizationRestrictionsDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VisualizationRestrictionsDTO>() {
    /**
     * The order here fixes the indexes 0 to 2 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeFrame",
        "maxTimesDismissed", "enabled")

    /**
     * Adapters for primitive types, one per field.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timeFrame")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "maxTimesDismissed")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    /**
     * Capacity 50 equals the output length: 21 + 28 + 1 characters.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("VisualizationRestrictionsDTO").append(')') }

    override fun fromJson(reader: JsonReader): VisualizationRestrictionsDTO {
        var timeFrame: Long? = null
        var maxTimesDismissed: Int? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and for a repeated key the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result from the adapter raises unexpectedNull, naming the field.
                0 -> timeFrame = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("timeFrame", "timeFrame", reader)
                1 -> maxTimesDismissed = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("maxTimesDismissed", "maxTimesDismissed", reader)
                2 -> enabled = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("enabled", "enabled", reader)
            }
        }
        reader.endObject()
        // Any key that never appeared throws missingProperty here. The checks run in field order,
        // so if all three keys are absent the error names timeFrame.
        return VisualizationRestrictionsDTO(timeFrame = timeFrame ?:
        throw Util.missingProperty("timeFrame", "timeFrame", reader),
            maxTimesDismissed = maxTimesDismissed ?:
            throw Util.missingProperty("maxTimesDismissed", "maxTimesDismissed", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader))
    }

    override fun toJson(writer: JsonWriter, value: VisualizationRestrictionsDTO?) {
        // Null is refused; writing one needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeFrame")
        longAdapter.toJson(writer, value.timeFrame)
        writer.name("maxTimesDismissed")
        intAdapter.toJson(writer, value.maxTimesDismissed)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
