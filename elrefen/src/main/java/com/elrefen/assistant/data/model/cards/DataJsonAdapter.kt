/*
 * Reads and writes Data as a JSON object with the keys locatedUnit and value, streaming keys into
 * local slots and building Data once the object closes. locatedUnit is required and must not be
 * null; value may be missing or null.
 */
package com.elrefen.assistant.data.model.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locatedUnit", "value")

    private val locatedUnitAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "locatedUnit")

    /**
     * Uses the boxed Float type so that a JSON null comes back as null instead of failing.
     */
    private val valueAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "value")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')') }

    override fun fromJson(reader: JsonReader): Data {
        var locatedUnit: String? = null
        var value: Float? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the key order in options; unknown keys return -1 and are
            // skipped together with their values.
            when (reader.selectName(this.options)) {
                0 -> locatedUnit = this.locatedUnitAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("locatedUnit", "locatedUnit", reader)
                1 -> value = this.valueAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only locatedUnit is enforced: {"value":2.5} throws missingProperty, whereas
        // {"locatedUnit":"kg"} yields Data with value null.
        return Data(locatedUnit ?: throw Util.missingProperty("locatedUnit", "locatedUnit", reader),
                value)
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("locatedUnit")
        this.locatedUnitAdapter.toJson(writer, value.locatedUnit)
        writer.name("value")
        this.valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
