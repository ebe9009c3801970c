/*
 * Moshi adapter that maps Entity to and from a JSON object with the single key "type". It skips
 * any other key and copies type onto a new Entity only when the key was present in the input.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EntityJsonAdapter(moshi: Moshi) : JsonAdapter<Entity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Nothing>(), "type")

    /**
     * Capacity 28 matches the label length: 20 + 1 + 6 for Entity + 1.
     */
    override fun toString(): String = buildString(capacity = 28) { append("GeneratedJsonAdapter(Entity)") }

    override fun fromJson(reader: JsonReader): Entity? {
        var type: String? = null
        // The flag is set even when the value is JSON null; because the default is also null,
        // presence only decides whether the setter runs.
        var booleanType = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                    booleanType = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Entity(
        )
        if (booleanType) {
            result.type = type
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Entity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // type is always written; a null value is kept or dropped according to the writer's
        // serializeNulls setting.
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
