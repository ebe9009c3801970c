/*
 * Converts SignUpRequest to and from JSON, where sessionToken and name are required strings and
 * password is optional. The JSON key name maps to the fullName property in both directions. One
 * non-null String adapter serves both required keys, and a nullable one serves password.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionToken",
            "name", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sessionToken")

    private val passwordAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "password")

    /**
     * 35 = 21 prefix characters + 13 for SignUpRequest + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SignUpRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SignUpRequest {
        var sessionToken: String? = null
        var fullName: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sessionToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionToken", "sessionToken", reader)
                // Errors report fullName as the property and name as the JSON key. A JSON null
                // fails here, while an absent name fails after endObject.
                1 -> fullName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fullName", "name", reader)
                // password accepts JSON null and may be absent; in either case null reaches the
                // constructor.
                2 -> password = passwordAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SignUpRequest(
                sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader),
                fullName ?: throw Util.missingProperty("fullName", "name", reader),
                password)
    }

    /**
     * Writes all three keys in a fixed order, taking name from fullName, and throws on a null
     * request rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SignUpRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.sessionToken)
        writer.name("name")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("password")
        passwordAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
