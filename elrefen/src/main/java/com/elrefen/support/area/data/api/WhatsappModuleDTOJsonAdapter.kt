/*
 * Reads and writes a WhatsappModuleDTO as a JSON object with one required "url" string. Parsing
 * runs until the object's keys are exhausted, ignoring any key other than url, and calls the
 * constructor only then, so url may sit anywhere among extra keys. Writing produces an object with
 * just the url key.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WhatsappModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WhatsappModuleDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun fromJson(reader: JsonReader): WhatsappModuleDTO {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of 0 means "url". Any other name gives -1 without being consumed, which is
            // why skipName comes before skipValue.
            when (reader.selectName(this.options)) {
                0 -> url = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the constructor with url still null means the key never appeared, so
        // missingProperty is thrown.
        return WhatsappModuleDTO(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WhatsappModuleDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("WhatsappModuleDTO").append(')')
        }
}
