/*
 * Reads and writes PasswordDO as a JSON object with the single key isPasswordNeeded. fromJson
 * ignores any other names, and toJson always writes that one key.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PasswordDOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PasswordDO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isPasswordNeeded")

    /**
     * Uses the boxed Boolean type so the property can hold null when the key is absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isPasswordNeeded")

    /**
     * The capacity of 32 equals 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("PasswordDO").append(')') }

    /**
     * An empty object {} yields PasswordDO(isPasswordNeeded = null).
     */
    override fun fromJson(reader: JsonReader): PasswordDO {
        var passwordNeeded: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> passwordNeeded = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PasswordDO(
            isPasswordNeeded = passwordNeeded
        )
    }

    override fun toJson(writer: JsonWriter, value_: PasswordDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("isPasswordNeeded")
        booleanAdapter.toJson(writer, value_.isPasswordNeeded)
        writer.endObject()
    }
}
