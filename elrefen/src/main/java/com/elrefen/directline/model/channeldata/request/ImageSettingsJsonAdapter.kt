/*
 * Maps ImageSettings to and from a JSON object with a "resolution" string and a "graphicsWidth"
 * integer. Parsing walks the object once, storing each recognised key in a nullable local and
 * discarding any others. It then builds ImageSettings only if both keys were present and non-null.
 * Serialising writes the same two keys in that order.
 */
package com.elrefen.directline.model.channeldata.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ImageSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSettings>() {
    /**
     * The order of the names fixes the indices: 0 is resolution and 1 is graphicsWidth.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resolution",
            "graphicsWidth")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "resolution")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "graphicsWidth")

    override fun toString(): String = "GeneratedJsonAdapter(ImageSettings)"

    override fun fromJson(reader: JsonReader): ImageSettings {
        reader.beginObject()
        var resolution: String? = null
        var graphicsWidth: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resolution = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("resolution", "resolution", reader)
                // A non-null value that Moshi's Int adapter cannot read as an int fails inside
                // that adapter, before the null check runs.
                1 -> graphicsWidth = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("graphicsWidth", "graphicsWidth", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"resolution":"x"} the loop ends with graphicsWidth still null, so missingProperty
        // throws for graphicsWidth.
        return ImageSettings(
                resolution = resolution ?: throw Util.missingProperty("resolution", "resolution",
                        reader),
                graphicsWidth = graphicsWidth ?: throw Util.missingProperty("graphicsWidth",
                        "graphicsWidth", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageSettings?) {
        // Nulls are refused here; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resolution")
        stringAdapter.toJson(writer, value_.resolution)
        writer.name("graphicsWidth")
        intAdapter.toJson(writer, value_.graphicsWidth)
        writer.endObject()
    }
}
