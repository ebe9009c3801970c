/*
 * Reads and writes a StreamDto as a JSON object with the keys name, width, height and url, all
 * required and non-null. One String adapter serves both text fields and one Int adapter serves
 * both sizes. Reading fills local nullable slots while walking the keys and skips unknown ones,
 * then throws for any slot still empty. Writing refuses a null DTO and emits the four keys in a
 * fixed order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StreamDto>() {

    /**
     * 31 is the exact length of the built text: the 20-character prefix, two parentheses and the
     * 9-character type name.
     */
    override fun toString(): String = buildString(31) { 
        append("GeneratedJsonAdapter")
        append('(')
        append("StreamDto")
        append(')')
     }

    private val options: JsonReader.Options = JsonReader.Options.of("name", "width", "height", "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    override fun fromJson(reader: JsonReader): StreamDto {
        var name: String? = null
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // A JSON null width throws at once; only a key missing altogether reaches the
                // missingProperty check below.
                1 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                2 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                3 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A slot is null here only if its key never appeared; for example, an object with just
        // name, width and height throws missingProperty for url.
        return StreamDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StreamDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
