/*
 * Reads and writes Application as a JSON object with a single countryId string. fromJson holds the
 * value in a nullable local while it scans the object, and builds the Application only after
 * endObject, so a null or absent countryId throws instead of producing an object.
 */
package com.elrefen.directline.model.channeldata.request.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApplicationJsonAdapter(moshi: Moshi) : JsonAdapter<Application>() {
    private val options: JsonReader.Options = JsonReader.Options.of("countryId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "countryId")

    /**
     * The capacity of 33 is the exact length: 21 for the prefix, 11 for the name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Application").append(')')
    }

    override fun fromJson(reader: JsonReader): Application {
        var countryId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for countryId and -1 for any other key, and the name and value of
            // that other key are skipped; if countryId repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> countryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryId",
                        "countryId", reader)
            }
        }
        reader.endObject()
        return Application(
                countryId = countryId ?: throw Util.missingProperty("countryId", "countryId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Application?) {
        // A null Application cannot be written directly, and the message points callers to
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("countryId")
        stringAdapter.toJson(writer, value.countryId)
        writer.endObject()
    }
}
