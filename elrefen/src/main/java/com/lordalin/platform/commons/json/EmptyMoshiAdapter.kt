package com.lordalin.platform.commons.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads any JSON value as the object that [provide] gives, and writes it as an empty object.
 */
class EmptyMoshiAdapter<T>(private val provide: () -> T) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T {
        reader.skipValue()
        return provide()
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        writer.beginObject().endObject()
    }
}
