/*
 * Reads and writes EmailDataDO as a JSON object with four keys. fromJson routes each name by its
 * index in options and skips unknown names. A key that never appears leaves its property null.
 * toJson always writes all four keys in the same order as options.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EmailDataDOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmailDataDO>() {
    /**
     * Indices 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "isReadOnly",
            "isVerified", "isPasswordNeeded")

    private val emailAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * Shared by isReadOnly, isVerified and isPasswordNeeded.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isReadOnly")

    /**
     * The capacity of 33 equals 21 + 11 + 1, the label's length.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("EmailDataDO").append(')') }

    override fun fromJson(reader: JsonReader): EmailDataDO {
        var email: String? = null
        var readOnly: Boolean? = null
        var verified: Boolean? = null
        var passwordNeeded: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = emailAdapter.fromJson(reader)
                1 -> readOnly = booleanAdapter.fromJson(reader)
                2 -> verified = booleanAdapter.fromJson(reader)
                3 -> passwordNeeded = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next name. A
                    // nested object or array is skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailDataDO(
            email = email,
            isReadOnly = readOnly,
            isVerified = verified,
            isPasswordNeeded = passwordNeeded
        )
    }

    /**
     * A null value throws instead of writing JSON null. To write a null, wrap the adapter in
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EmailDataDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.name("isReadOnly")
        booleanAdapter.toJson(writer, value_.isReadOnly)
        writer.name("isVerified")
        booleanAdapter.toJson(writer, value_.isVerified)
        writer.name("isPasswordNeeded")
        booleanAdapter.toJson(writer, value_.isPasswordNeeded)
        writer.endObject()
    }
}
