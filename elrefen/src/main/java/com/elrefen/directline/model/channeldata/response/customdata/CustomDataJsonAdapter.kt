/*
 * Reads and writes CustomData for Moshi. fromJson collects type and data in any order and skips
 * unknown keys. It fails if either value is null or absent. toJson writes both keys in order.
 */
package com.elrefen.directline.model.channeldata.response.customdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    @Suppress("UNCHECKED_CAST")
    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Spells out List<Map<String, List<GraphData>>> so that Moshi can resolve an adapter at each
     * nesting level, down to GraphData.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataAdapter: JsonAdapter<List<Map<String, List<GraphData>>>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, GraphData::class.java)
            )
        ), emptySet(), "data")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CustomData").append(')')
    }

    override fun fromJson(reader: JsonReader): CustomData {
        var type: String? = null
        var data: List<Map<String, List<GraphData>>>? = null

            reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws at once, while an absent key is caught only after
                    // the whole object is read.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                1 -> {
                    // The error names the property data_, while the JSON key is data.
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so absence is reported through missingProperty rather
        // than unexpectedNull. For example, {"type":"x"} fails on data.
        return CustomData(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
