/*
 * Reads and writes ResponseChannelData for Moshi, using field adapters obtained once from the
 * Moshi instance at construction. fromJson walks the object's keys and fills locals. It also
 * clears a bit in mask for each defaulted field it meets. When all five defaulted keys were read
 * it calls the plain constructor; otherwise it uses Kotlin's defaults-aware constructor, found by
 * reflection and cached. toJson writes all six keys in a fixed order.
 */
package com.elrefen.directline.model.channeldata.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.directline.model.channeldata.DialogContext
import com.elrefen.directline.model.channeldata.response.customdata.CustomData
import java.lang.reflect.Constructor

class ResponseChannelDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseChannelData>() {

    /**
     * Key order here fixes the index selectName returns, so reordering or adding a key means
     * changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intentResult",
        "fullScreen",
        "customData",
        "dialogContext",
        "Error",
        "hasMoreMessages")

    @Suppress("UNCHECKED_CAST")
    private val intentResultAdapter: JsonAdapter<IntentResult?> =
        moshi.adapter(IntentResult::class.java, emptySet(), "intentResult")

    @Suppress("UNCHECKED_CAST")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "fullScreen")

    @Suppress("UNCHECKED_CAST")
    private val customDataAdapter: JsonAdapter<CustomData?> =
        moshi.adapter(CustomData::class.java, emptySet(), "customData")

    @Suppress("UNCHECKED_CAST")
    private val dialogContextAdapter: JsonAdapter<List<DialogContext>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DialogContext::class.java), emptySet(), "dialogContext")

    @Suppress("UNCHECKED_CAST")
    private val errorAdapter: JsonAdapter<Error?> =
        moshi.adapter(Error::class.java, emptySet(), "error")

    /**
     * Holds the reflected constructor after first use. Because it is volatile, other threads see
     * it, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<ResponseChannelData>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ResponseChannelData").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseChannelData {
        // The Boolean locals start at false, matching the data class defaults, so the !! calls
        // below never meet null.
        var hasMoreMessages: Boolean? = false
        var error: Error? = null
        var dialogContext: List<DialogContext>? = null
        var customData: CustomData? = null
        var fullScreen: Boolean? = false

        var intentResult: IntentResult? = null
            reader.beginObject()
        // All bits set means every parameter takes its default. Each key read clears its bit, from
        // bit 1 for fullScreen to bit 5 for hasMoreMessages. intentResult has no default, so bit 0
        // stays set.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A missing or null intentResult stays null and raises no error.
                    intentResult = intentResultAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null here throws, while an absent key keeps false.
                    fullScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fullScreen", "fullScreen", reader)

                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    customData = customDataAdapter.fromJson(reader)

                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dialogContext = dialogContextAdapter.fromJson(reader)

                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    error = errorAdapter.fromJson(reader)

                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    hasMoreMessages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMoreMessages", "hasMoreMessages", reader)

                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 is the start value with bits 1 to 5 cleared, meaning all five defaulted keys
        // were read. For example, JSON with only fullScreen leaves 0xfffffffd and takes the
        // reflective path.
        if (mask == 0xffffffc1.toInt()) {
            return ResponseChannelData(intentResult,
                fullScreen!!,
                customData,
                dialogContext,
                error,
                hasMoreMessages!!)
        }
        var localConstructor: Constructor<ResponseChannelData>? = cachedConstructor
        if (localConstructor == null) {
            // Matches Kotlin's synthetic defaults constructor: the six fields, then the mask, then
            // a marker slot that receives null below.
            localConstructor =
                ResponseChannelData::class.java.getDeclaredConstructor(IntentResult::class.java,
                    Boolean::class.javaPrimitiveType,
                    CustomData::class.java,
                    List::class.java,
                    Error::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = localConstructor
        }
        // A set bit makes the constructor discard the passed argument and use the declared
        // default.
        return localConstructor.newInstance(
            intentResult,
            fullScreen,
            customData,
            dialogContext,
            error,
            hasMoreMessages,
            mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value_: ResponseChannelData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even for null values; whether a null actually appears depends on
        // the writer's serializeNulls setting.
        writer.name("intentResult")
        intentResultAdapter.toJson(writer, value_.intentResult)

        writer.name("fullScreen")
        booleanAdapter.toJson(writer, value_.fullScreen)

        writer.name("customData")
        customDataAdapter.toJson(writer, value_.customData)

        writer.name("dialogContext")
        dialogContextAdapter.toJson(writer, value_.dialogContext)

        writer.name("Error")
        errorAdapter.toJson(writer, value_.error)

        writer.name("hasMoreMessages")
        booleanAdapter.toJson(writer, value_.hasMoreMessages)

        writer.endObject()
    }
}
