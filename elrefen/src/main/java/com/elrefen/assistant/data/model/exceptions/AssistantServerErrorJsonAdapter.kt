/*
 * Reads and writes AssistantServerError as a JSON object with a single requestType key. fromJson
 * records in a bit mask whether requestType was present. It uses the plain constructor when it
 * was, and otherwise a cached default-argument constructor so the class's own default applies.
 * toJson writes only requestType.
 */
package com.elrefen.assistant.data.model.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json adapter for [AssistantServerError].
 */
@Suppress("SpellCheckingInspection")
class AssistantServerErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssistantServerError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestType")
    private val requestTypeAdapter: JsonAdapter<AssistantServerError.RequestType> =
        moshi.adapter(AssistantServerError.RequestType::class.java, emptySet(), "requestType")

    @Volatile
    private var constructorRef: Constructor<AssistantServerError>? = null

    override fun toString(): String =
        buildString(capacity = 42) {
            append("GeneratedJsonAdapter(").append("AssistantServerError").append(')')
        }

    override fun fromJson(reader: JsonReader): AssistantServerError {
        var requestType: AssistantServerError.RequestType? = null
        // Reading requestType clears bit 0 (value 1), so -1 and not 1 gives -2, which marks it
        // present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws here instead of falling back to the default.
                    requestType = requestTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requestType", "requestType", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Mask -2 is reached only after a non-null requestType was read, so the cast cannot fail.
        return if (mask == -2) {
            AssistantServerError(requestType = requestType as AssistantServerError.RequestType)
        } else {
            // The lookup matches a constructor taking RequestType, a String, the mask and the
            // marker; the String parameter has no JSON key in this adapter.
            val localConstructor: Constructor<AssistantServerError> =
                constructorRef
                    ?: AssistantServerError::class.java.getDeclaredConstructor(
                        AssistantServerError.RequestType::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { constructorRef = it }
            // Here requestType is null and the String argument is null, but mask -1 has every bit
            // set, so both parameters take their defaults instead of these placeholders.
            localConstructor.newInstance(requestType, null, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AssistantServerError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestType")
        requestTypeAdapter.toJson(writer, value_.requestType)
        writer.endObject()
    }
}
