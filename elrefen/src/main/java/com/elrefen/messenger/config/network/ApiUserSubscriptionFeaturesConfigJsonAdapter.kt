/*
 * Converts ApiUserSubscriptionFeaturesConfig to and from a JSON object with two boolean keys.
 * fromJson matches names against options and decodes values through the shared booleanAdapter. It
 * skips unknown names and clears one mask bit for each key it reads. Once the object ends, mask
 * picks either the primary constructor or the Kotlin defaults constructor, which is found by
 * reflection and cached in constructorRef. toJson writes both keys.
 */
package com.elrefen.messenger.config.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class ApiUserSubscriptionFeaturesConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiUserSubscriptionFeaturesConfig>() {

    /**
     * Index order is what selectName returns: 0 for isSubscriptionAdmin, 1 for
     * isSubscriptionPriority.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isSubscriptionAdmin",
            "isSubscriptionPriority")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSubscriptionAdmin")

    /**
     * Set by the first read that lacks a key and reused after that; volatile makes the stored
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ApiUserSubscriptionFeaturesConfig>? = null

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("ApiUserSubscriptionFeaturesConfig").append(')') 
    }

    override fun fromJson(reader: JsonReader): ApiUserSubscriptionFeaturesConfig {
        var isSubscriptionAdmin: Boolean? = false
        var isSubscriptionPriority: Boolean? = false
        // All bits start set; reading isSubscriptionAdmin clears bit 0 and isSubscriptionPriority
        // clears bit 1. A repeated key overwrites the value and clears the same bit again.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isSubscriptionAdmin = booleanAdapter.fromJson(reader)
                    // An explicit JSON null throws, whereas an absent key falls back to its
                    // default.
                    if (isSubscriptionAdmin == null) {
                        throw Util.unexpectedNull("isSubscriptionAdmin", "isSubscriptionAdmin",
                                reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    isSubscriptionPriority = booleanAdapter.fromJson(reader)
                    if (isSubscriptionPriority == null) {
                        throw Util.unexpectedNull("isSubscriptionPriority", "isSubscriptionPriority",
                                reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both keys were read. With only isSubscriptionAdmin present, mask is
        // 0xfffffffe, so the defaults constructor sets isSubscriptionPriority to false and ignores
        // the value passed.
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ApiUserSubscriptionFeaturesConfig(
                isSubscriptionAdmin!!,
                isSubscriptionPriority!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor = constructorRef ?:
                ApiUserSubscriptionFeaturesConfig::class.java.getDeclaredConstructor(Boolean::class.java,
                Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
                constructorRef = it }
        // Set mask bits make the synthetic constructor use the declared defaults; the marker
        // argument is passed as null.
        return localConstructor.newInstance(
                isSubscriptionAdmin,
                isSubscriptionPriority,
                mask,
                /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value: ApiUserSubscriptionFeaturesConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSubscriptionAdmin")
        booleanAdapter.toJson(writer, value.isSubscriptionAdmin)
        writer.name("isSubscriptionPriority")
        booleanAdapter.toJson(writer, value.isSubscriptionPriority)
        writer.endObject()
    }
}
