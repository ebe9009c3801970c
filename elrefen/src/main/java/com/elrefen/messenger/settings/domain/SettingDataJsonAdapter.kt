/*
 * Converts SettingData to and from a JSON object with one "timestamp" number. fromJson records in
 * a bit mask whether the key was seen. If it was, fromJson calls the public constructor; otherwise
 * it calls Kotlin's defaults-aware constructor so SettingData's own default applies. toJson always
 * writes the timestamp.
 */
package com.elrefen.messenger.settings.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SettingDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

    /**
     * Defaults-aware constructor, looked up by reflection on first need and then cached; volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SettingData>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("SettingData").append(')') }

    override fun fromJson(reader: JsonReader): SettingData {
        // All bits set means every parameter takes its default; reading a key clears that key's
        // bit.
        var mask0 = -1
        var timestamp: Long? = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp =
                            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    // Clears bit 0: -1 and ~1 gives -2, which is the value the check below tests.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"timestamp": 5} reaches here with mask0 at -2 and returns SettingData(5).
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return SettingData(
                timestamp!!
            )
        }
        val localConstructor: Constructor<SettingData> = this.constructorRef ?:
                SettingData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // For example, {} leaves mask0 at -1, so bit 0 tells the constructor to ignore the passed
        // 0L and use the declared default; null fills the marker slot.
        return localConstructor.newInstance(timestamp, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SettingData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
