/*
 * Converts ChannelAccount to and from a JSON object with id and name keys, using one shared Moshi
 * string adapter for both. fromJson accepts the keys in any order, skips unrecognised ones, and
 * applies only the keys that appeared to a fresh ChannelAccount. toJson writes id and then name,
 * including null values.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChannelAccountJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelAccount>() {
    /**
     * Index 0 is id and 1 is name, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(ChannelAccount)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(ChannelAccount)")
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ChannelAccount {
        var _id: String? = null
        var _name: String? = null

        var _fieldValid_id = false
        var _fieldValid_name = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _id = stringAdapter.fromJson(reader)
                    _fieldValid_id = true
                }
                1 -> {
                    _name = stringAdapter.fromJson(reader)
                    _fieldValid_name = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result: ChannelAccount = ChannelAccount()
        if (_fieldValid_id) {
            _result.id = _id
        }
        if (_fieldValid_name) {
            _result.name = _name
        }
        return _result
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: ChannelAccount?) {
        // Only a null account throws; null fields inside an account are still written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
