/*
 * Reads and writes Data for Moshi, using Float and String adapters obtained from the Moshi
 * instance at construction. fromJson takes the two keys in any order and skips others. It throws
 * on a null or absent value. toJson writes amount, then unit.
 */
package com.elrefen.directline.model.channeldata.response.customdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "unit")

    @Suppress("UNCHECKED_CAST")
    private val amountAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "amount")

    @Suppress("UNCHECKED_CAST")
    private val unitAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "unit")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        var amount: Float? = null
        var unit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here, while a missing key is caught only after the object
                    // ends.
                    amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                }
                1 -> {
                    unit = unitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit",
                        "unit", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"unit":"kg"} sets unit and leaves amount null, so this line fails with a
        // missing-property error naming amount.
        return Data(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        // amount goes through the same Float adapter, so it is written as a JSON number.
        amountAdapter.toJson(writer, value_.amount)

        writer.name("unit")
        unitAdapter.toJson(writer, value_.unit)

        writer.endObject()
    }
}
