/*
 * Reads and writes AssistantErrorBase as a JSON object with the keys type and message, following
 * Moshi's generated adapter pattern. fromJson collects both fields and records in a bit mask
 * whether message was present. It then calls the plain constructor, or a cached default-argument
 * constructor so that message keeps its declared default. toJson writes type and hands message to
 * the string adapter even when it is null.
 */
package com.elrefen.assistant.data.model.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json adapter for [AssistantErrorBase].
 */
@Suppress("SpellCheckingInspection")
class AssistantErrorBaseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssistantErrorBase>() {
    /**
     * Key order fixes the indices that selectName returns: 0 for type, 1 for message, and -1 for
     * any other key.
     */
    private val options = JsonReader.Options.of("type", "message")
    private val assistantExceptionTypeAdapter: JsonAdapter<AssistantErrorBase.AssistantExceptionType> =
        moshi.adapter(AssistantErrorBase.AssistantExceptionType::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Set on the first read that lacks a message; Volatile makes the cached constructor visible to
     * other threads, and concurrent first reads only repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AssistantErrorBase>? = null

    override fun toString(): String =
        buildString(capacity = 40) {
            append("GeneratedJsonAdapter(").append("AssistantErrorBase").append(')')
        }

    override fun fromJson(reader: JsonReader): AssistantErrorBase {
        var type: AssistantErrorBase.AssistantExceptionType? = null
        var message: String? = null
        // All bits set means every defaulted parameter still takes its default; reading message
        // clears bit 1 (value 2).
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = assistantExceptionTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bit 1 cleared is -3, so message was read and every argument is known. For
        // example, {"type":"NoNetwork"} leaves mask at -1 and goes through the reflective path,
        // giving message its default of null.
        return if (mask == -3) {
            AssistantErrorBase(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                message = message,
            )
        } else {
            val constructor =
                constructorRef
                    ?: AssistantErrorBase::class.java.getDeclaredConstructor(
                        AssistantErrorBase.AssistantExceptionType::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                        .also { constructorRef = it }
            // The trailing null fills the marker parameter, and a missing type throws before any
            // instance is built.
            constructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                message,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AssistantErrorBase?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        assistantExceptionTypeAdapter.toJson(writer, value_.type)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
