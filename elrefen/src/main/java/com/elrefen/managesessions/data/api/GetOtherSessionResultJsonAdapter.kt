/*
 * Converts between JSON objects and GetOtherSessionResult with Moshi. fromJson reads "sessions"
 * through an element adapter and skips every other key. It then builds the result either directly
 * or, when the key was absent, through Kotlin's default-argument constructor. toJson always writes
 * one "sessions" field, so an empty list is written as an empty array.
 */
package com.elrefen.managesessions.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class GetOtherSessionResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetOtherSessionResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sessions")

    /**
     * Resolved once per adapter for Collection<DeviceSessionDTO>; reading and writing both go
     * through it.
     */
    private val sessionDTOsAdapter: JsonAdapter<Collection<DeviceSessionDTO>> =
        moshi.adapter(Types.newParameterizedType(Collection::class.java, DeviceSessionDTO::class.java), emptySet(),
            "sessionDTOs")

    /**
     * Cached reflective constructor; Volatile shares it across threads, and a race at worst looks
     * it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<GetOtherSessionResult>? = null

    override fun fromJson(reader: JsonReader): GetOtherSessionResult {
        var result: Collection<DeviceSessionDTO>? = null
        // Bit 0 stays set while "sessions" is absent, so the default constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected instead of falling back to the empty
                    // default.
                    result = sessionDTOsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionDTOs",
                        "sessions", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 starts at -1, and reading "sessions" clears bit 0, giving 0xfffffffe, so result is
        // known to be set here.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetOtherSessionResult(result!!)
        } else {
            val localConstructor: Constructor<GetOtherSessionResult> = this.constructorRef ?:
            GetOtherSessionResult::class.java.getDeclaredConstructor(Collection::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Here result is null, and the still-set bit 0 makes the default-argument constructor
            // use emptyList() instead.
            localConstructor.newInstance(result, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GetOtherSessionResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessions")
        sessionDTOsAdapter.toJson(writer, value.sessionDTOs)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetOtherSessionResult").append(')')
    }
}
