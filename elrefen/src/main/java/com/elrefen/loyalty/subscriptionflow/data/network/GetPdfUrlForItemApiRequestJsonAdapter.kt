/*
 * Reads and writes GetPdfUrlForItemApiRequest as a JSON object holding only the string id.
 * fromJson walks the object one name at a time, keeps the last id it sees and skips unknown names
 * with their values. It then builds the request, failing if id was null or never appeared. toJson
 * always writes exactly that one field.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetPdfUrlForItemApiRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPdfUrlForItemApiRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * The capacity 48 matches the result length exactly: 21 prefix characters, 26 for the class
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("GetPdfUrlForItemApiRequest")
        append(')') }

    override fun fromJson(reader: JsonReader): GetPdfUrlForItemApiRequest {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Null and absence fail at different points: a JSON null throws while reading, and
                // an absent id throws after endObject.
                0 -> id = this.idAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed, because skipName alone would leave the value to be
                    // read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPdfUrlForItemApiRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPdfUrlForItemApiRequest?) {
        if (value_ == null) {
            // Null input throws here; nullSafe() wraps the adapter when null must be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
