/*
 * Reads and writes AuthenticationCodeResponseDTO for Moshi. fromJson collects each known string
 * into a nullable local, skips unknown names and then builds the DTO, throwing on a null or absent
 * field. toJson writes the three fields in a fixed order through one shared String adapter.
 */
package com.elrefen.liveperson.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthenticationCodeResponseDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticationCodeResponseDTO>() {
    /**
     * The option order fixes the indices that selectName returns: 0 is authenticationCode, 1 is
     * customerId and 2 is issuer.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("authenticationCode", "customerId", "issuer")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authenticationCode")

    override fun fromJson(reader: JsonReader): AuthenticationCodeResponseDTO {
        var authenticationCode: String? = null
        var customerId: String? = null
        var issuer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, while an absent key is caught after the
                // loop.
                0 -> authenticationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "authenticationCode",
                    "authenticationCode", reader
                )

                1 -> customerId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customerId", "customerId", reader)
                2 -> issuer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("issuer", "issuer", reader)
                -1 -> {
                    // Unknown keys give -1, and skipping both the name and the value keeps the
                    // reader aligned for the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so building the DTO throws a
        // missing-property error instead.
        return AuthenticationCodeResponseDTO(
            authenticationCode = authenticationCode ?: throw Util.missingProperty(
                "authenticationCode",
                "authenticationCode", reader
            ), customerId = customerId
                ?: throw Util.missingProperty("customerId", "customerId", reader),
            issuer = issuer ?: throw Util.missingProperty("issuer", "issuer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthenticationCodeResponseDTO?) {
        if (value_ == null) {
            // Null values are refused here, and wrapping the adapter with nullSafe() handles nulls
            // before this point.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authenticationCode")
        stringAdapter.toJson(writer, value_.authenticationCode)
        writer.name("customerId")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("issuer")
        stringAdapter.toJson(writer, value_.issuer)
        writer.endObject()
    }

    /**
     * The 51 passed to buildString is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AuthenticationCodeResponseDTO").append(')')
    }
}
