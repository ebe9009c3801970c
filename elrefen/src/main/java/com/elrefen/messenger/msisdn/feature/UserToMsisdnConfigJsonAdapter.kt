/*
 * Reads and writes UserToMsisdnConfig as a JSON object with one "enabled" field, using Moshi's
 * boolean adapter. fromJson records in a bit mask which fields appeared. It then calls the plain
 * constructor, or Kotlin's defaults constructor when a field is missing; that constructor is
 * looked up by reflection once and cached.
 */
package com.elrefen.messenger.msisdn.feature

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class UserToMsisdnConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserToMsisdnConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isEnabled")
    @Volatile
    private var constructorRef: Constructor<UserToMsisdnConfig>? = null

    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(").append("UserToMsisdnConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): UserToMsisdnConfig {
        var isEnabled: Boolean? = false
        // Each set bit marks a parameter that still takes its Kotlin default; -1 means no field
        // has been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                            "enabled", reader)
                    // Clears bit 0 for isEnabled, so mask0 becomes -2; a JSON null here throws
                    // instead.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown names and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        when (mask0) {
            0xfffffffe.toInt() -> {
                return UserToMsisdnConfig(
                        isEnabled = isEnabled!!
                )
            }
            else -> {
                // Stored in the volatile field after the first lookup, so reflection normally runs
                // once per adapter.
                val localConstructor: Constructor<UserToMsisdnConfig> = this.constructorRef ?:
                UserToMsisdnConfig::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
                // Example: {} leaves mask0 at -1, so the defaults constructor gets mask -1 and
                // applies isEnabled = false instead of the passed value.
                return localConstructor.newInstance(isEnabled, mask0, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserToMsisdnConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
