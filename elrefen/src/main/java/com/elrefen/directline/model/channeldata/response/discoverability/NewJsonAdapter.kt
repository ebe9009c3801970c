/*
 * Converts New to and from a JSON object with a single required date_added string, using the same
 * pattern as the other adapters here: read into locals, then construct. Unknown keys are skipped,
 * while a null or absent date_added throws a JsonDataException built by Moshi's Util helpers.
 */
package com.elrefen.directline.model.channeldata.response.discoverability

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<New>() {
    private val options: JsonReader.Options =
        JsonReader
            .Options
            .of(
                "date_added",
            )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dateAdded",
        )

    override fun fromJson(reader: JsonReader): New {
        var dateAdded: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    dateAdded =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dateAdded",
                                "date_added",
                                reader,
                            )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // dateAdded is checked only after endObject, so a repeated date_added key keeps its last
        // value before this check runs.
        return New(
            dateAdded =
                dateAdded
                    ?: throw Util.missingProperty(
                        "dateAdded",
                        "date_added",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: New?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Output is always exactly one key, date_added, written through the string adapter.
        writer.beginObject()
        writer.name("date_added")
        stringAdapter.toJson(
            writer,
            value_.dateAdded,
        )
        writer.endObject()
    }

    /**
     * 25 is the length of GeneratedJsonAdapter(New): 21 + 3 + 1.
     */
    override fun toString(): String =
        buildString(25) {
            append("GeneratedJsonAdapter(")
            append("New")
            append(')')
        }
}
