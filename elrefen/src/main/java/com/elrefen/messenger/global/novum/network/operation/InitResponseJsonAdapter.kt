/*
 * Converts InitResponse to and from a JSON object with sessionToken, tocUrl and phoneInputHint,
 * all through one nullable String adapter. Reading records which keys were present in a bit mask.
 * If all three appear, it calls the constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, which is looked up by reflection once and kept in constructorRef.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionToken",
            "tocUrl", "phoneInputHint")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sessionToken")

    /**
     * Set on the first read that lacks a key. It is volatile so other threads see the stored
     * value, and concurrent first reads may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InitResponse>? = null

    /**
     * 34 = 21 prefix characters + 12 for InitResponse + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("InitResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): InitResponse {
        var sessionToken: String? = null
        var tocUrl: String? = null
        var phoneInputHint: String? = null
        // Starts with every bit set. Key i clears bit i, even when its value is JSON null, so a
        // bit that is still set marks a key the JSON omitted.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unknown key, so both its name and its
            // value must be skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionToken = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    tocUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    phoneInputHint = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 has bits 0 to 2 clear, meaning all three keys were seen. Example: a JSON with
        // only tocUrl gives mask 0xfffffffd. Bits 0 and 2 stay set, so the default constructor
        // fills sessionToken and phoneInputHint with their null defaults.
        if (mask == 0xfffffff8.toInt()) {
            return InitResponse(
                    sessionToken,
                    tocUrl,
                    phoneInputHint)
        } else {
            var localConstructor: Constructor<InitResponse>? = constructorRef
            if (localConstructor == null) {
                localConstructor = InitResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor!!.newInstance(
                    sessionToken,
                    tocUrl,
                    phoneInputHint,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InitResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.sessionToken)
        writer.name("tocUrl")
        stringAdapter.toJson(writer, value.tocUrl)
        writer.name("phoneInputHint")
        stringAdapter.toJson(writer, value.phoneInputHint)
        writer.endObject()
    }
}
