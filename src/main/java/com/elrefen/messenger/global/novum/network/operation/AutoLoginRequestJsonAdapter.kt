/*
 * Converts AutoLoginRequest to and from JSON with a required sessionToken string and a required
 * data object, which Moshi's AutoLoginResult adapter handles. Each key can fail in two ways. An
 * explicit JSON null throws as soon as it is read. A missing key throws only after the whole
 * object has been consumed.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.messenger.global.novum.network.domain.AutoLoginResult

class AutoLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AutoLoginRequest>() {
    /**
     * In the when below, index 0 is sessionToken and index 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionToken", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "sessionToken")

    private val autoLoginResultAdapter: JsonAdapter<AutoLoginResult> =
            moshi.adapter(AutoLoginResult::class.java, emptySet(), "data")

    /**
     * 38 = 21 prefix characters + 16 for AutoLoginRequest + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AutoLoginRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AutoLoginRequest {
        var sessionToken: String? = null
        var data: AutoLoginResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> sessionToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionToken", "sessionToken", reader)
                // The Util errors name the Kotlin property data_ and the JSON key data separately,
                // so messages show both spellings.
                1 -> data = autoLoginResultAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        return AutoLoginRequest(
                sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader),
                data ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: AutoLoginRequest?) {
        // Writes both keys in a fixed order and throws on a null request instead of writing JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.sessionToken)
        writer.name("data")
        autoLoginResultAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
