/*
 * Converts VerifyPhoneConfig to and from a JSON object with one boolean field. fromJson matches
 * each name against the options table and reads known values through the shared boolean adapter.
 * It records in a bit mask which defaulted parameters it has seen, then either calls the
 * constructor directly or calls the Kotlin defaults constructor through reflection so the class
 * default applies. toJson always writes the field.
 */
package com.elrefen.messenger.core.operations.apiResponse.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VerifyPhoneConfigJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyPhoneConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("verificationEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "verificationEnabled")

    @Volatile
    private var constructorRef: Constructor<VerifyPhoneConfig>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VerifyPhoneConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): VerifyPhoneConfig {
        var verificationEnabled: Boolean? = false
        // Bit 0 stands for verificationEnabled. It starts set, which means "use the default", and
        // is cleared once the field is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    verificationEnabled = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected instead of falling back to the default.
                    if (verificationEnabled == null) {
                        throw Util.unexpectedNull(
                            "verificationEnabled", "verificationEnabled", reader
                        )
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown names and their values are skipped, so extra server fields do no
                    // harm.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"verificationEnabled":true}, mask0 becomes 0xfffffffe and the direct constructor
        // runs. For {}, it stays -1 and the reflective constructor applies the default false.
        if (mask0 == 0xfffffffe.toInt()) {
            return VerifyPhoneConfig(
                verificationEnabled = verificationEnabled!!
            )
        }
        // The reflective lookup is cached in the volatile field. Threads racing here at most
        // repeat the lookup.
        val localConstructor = constructorRef ?: VerifyPhoneConfig::class.java
            .getDeclaredConstructor(java.lang.Boolean.TYPE, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        return localConstructor.newInstance(
            verificationEnabled,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyPhoneConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("verificationEnabled")
        booleanAdapter.toJson(writer, value_.verificationEnabled)
        writer.endObject()
    }
}
