package com.elrefen.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads a value with the type's own adapter, and gives [defaultValue] in its place when the JSON
 * doesn't match the type, so that one malformed value doesn't fail the document around it.
 */
class DefaultOnDataMismatchAdapter<T> private constructor(
    private val delegate: JsonAdapter<T>,
    private val defaultValue: T
) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        val value = reader.readJsonValue()
        return try {
            delegate.fromJsonValue(value)
        } catch (e: JsonDataException) {
            defaultValue
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) = delegate.toJson(writer, value)

    companion object {
        @JvmStatic
        fun <T> newFactory(type: Class<T>, defaultValue: T): Factory = object : Factory {
            override fun create(requestedType: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                if (requestedType != type) null
                else DefaultOnDataMismatchAdapter(moshi.nextAdapter<T>(this, type, annotations), defaultValue)
        }
    }
}
