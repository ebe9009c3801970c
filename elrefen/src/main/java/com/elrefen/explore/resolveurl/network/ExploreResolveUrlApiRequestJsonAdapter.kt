/*
 * Converts ExploreResolveUrlApiRequest to and from a JSON object with one required string field,
 * params. Both directions hand the string value to an adapter taken from the Moshi instance at
 * construction. The options table and that adapter are built once and reused on every call.
 */
package com.elrefen.explore.resolveurl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Json Adapter generated with Moshi
 */
class ExploreResolveUrlApiRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExploreResolveUrlApiRequest>() {

    /**
     * Against this table, selectName returns 0 for params and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("params")

    private val paramsAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "params"
    )

    override fun toString() =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("ExploreResolveUrlApiRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ExploreResolveUrlApiRequest {
        reader.beginObject()
        var params: String? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for params throws rather than being stored, and a repeated params
                // key overwrites the earlier value.
                0 -> params = paramsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("params", "params", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no params key, such as {}, fails here after endObject.
        return ExploreResolveUrlApiRequest(
            params = params ?: throw Util.missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExploreResolveUrlApiRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
