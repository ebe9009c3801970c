/*
 * Converts SuggestionAuraCommand to and from a JSON object whose only recognised key, value, holds
 * an Intent handled by Moshi's Intent adapter. Any other key is skipped, and a missing or null
 * value makes fromJson throw.
 */
package com.elrefen.directline.model.channeldata.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.directline.model.channeldata.response.Intent

class SuggestionAuraCommandJsonAdapter(moshi: Moshi) :
    JsonAdapter<SuggestionAuraCommand>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val intentAdapter: JsonAdapter<Intent> = moshi.adapter(Intent::class.java,
            emptySet(), "value")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SuggestionAuraCommand").append(')')
    }

    /**
     * value__ stays null until the key is read, and a repeated value key overwrites the earlier
     * one. The check after endObject turns absence into a missingProperty error.
     */
    override fun fromJson(reader: JsonReader): SuggestionAuraCommand {
        var value__: Intent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value__ = this.intentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value",
                            reader)
                }
            }
        }
        reader.endObject()
        return SuggestionAuraCommand(value = value__ ?: throw Util.missingProperty("value__",
                "value",
                reader))
    }

    /**
     * Emits exactly one key; a null SuggestionAuraCommand throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SuggestionAuraCommand?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        this.intentAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
