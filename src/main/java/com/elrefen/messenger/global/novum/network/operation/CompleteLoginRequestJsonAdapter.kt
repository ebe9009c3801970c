/*
 * Converts CompleteLoginRequest to and from JSON. Only sessionToken is required; code, openIdToken
 * and password are optional. Two String adapters from the same lookup split these roles.
 * sessionTokenAdapter is typed non-null, and any null it yields is rejected. stringAdapter is
 * typed nullable and is shared by the three optional keys.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CompleteLoginRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionToken",
            "code", "openIdToken", "password")

    private val sessionTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sessionToken")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    /**
     * 42 = 21 prefix characters + 20 for CompleteLoginRequest + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CompleteLoginRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): CompleteLoginRequest {
        var sessionToken: String? = null
        var code: String? = null
        var openIdToken: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for sessionToken throws here. An absent sessionToken
                // throws after endObject, when the constructor arguments are built.
                0 -> sessionToken = sessionTokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionToken", "sessionToken", reader)
                // For the optional keys, JSON null and an absent key both end as null, since the
                // locals start null and nothing checks them.
                1 -> code = stringAdapter.fromJson(reader)
                2 -> openIdToken = stringAdapter.fromJson(reader)
                3 -> password = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CompleteLoginRequest(
                sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader),
                code,
                openIdToken,
                password)
    }

    override fun toJson(writer: JsonWriter, value: CompleteLoginRequest?) {
        // Output always carries all four names in the order sessionToken, code, openIdToken,
        // password. A null request throws instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionToken")
        sessionTokenAdapter.toJson(writer, value.sessionToken)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("openIdToken")
        stringAdapter.toJson(writer, value.openIdToken)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
