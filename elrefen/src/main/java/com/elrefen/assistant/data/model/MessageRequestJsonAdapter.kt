/*
 * Converts a MessageRequest to and from JSON with the keys request and isVoice. Both constructor
 * parameters have defaults, so fromJson records the keys it saw in a bit mask. When both keys were
 * read it uses the plain constructor. Otherwise it uses Kotlin's defaults-aware constructor, found
 * by reflection and cached, which fills in each unseen parameter. toJson writes both keys from the
 * base request's properties.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageRequestJsonAdapter(
    moshi: Moshi) : JsonAdapter<MessageRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("request", "isVoice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "request")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isVoice")

    @Volatile
    private var constructorRef: Constructor<MessageRequest>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("MessageRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): MessageRequest {
        var isVoice: Boolean = false
        reader.beginObject()
        var request: String? = null
        // Each bit still set marks a parameter that takes its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    request = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request", "request", reader)
                    // Clearing bit 0 records that request was read; bit 1 plays the same role for
                    // isVoice.
                    mask = mask and 1.inv()
                }
                1 -> {
                    isVoice = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVoice", "isVoice", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read, so the cast below never
        // sees null.
        if (mask == -4) {
            return MessageRequest(
                request = request as String,
                isVoice = isVoice
            )
        }
        // The signature is (String, boolean, int mask, marker); each set mask bit makes that
        // parameter take its declared default.
        val localConstructor: Constructor<MessageRequest> = this.constructorRef
            ?: MessageRequest::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, JSON with only isVoice gives a mask of -3. Bit 0 is still set, so the null
        // passed for request is replaced by the default "".
        return localConstructor.newInstance(request, isVoice, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MessageRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("request")
        this.stringAdapter.toJson(writer, value.request)
        writer.name("isVoice")
        this.booleanAdapter.toJson(writer, value.isVoice)
        writer.endObject()
    }
}
