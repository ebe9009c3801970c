/*
 * Converts ChannelDataDTO to and from JSON with Moshi, one object at a time. Reading matches each
 * key against a fixed name table, hands the value to a per-property adapter built once in the
 * constructor, and records in a bit mask which keys were seen. When every key is present, the
 * primary constructor is called directly. Otherwise Kotlin's default-argument constructor is found
 * by reflection, cached in constructorRef, and given the mask so that absent keys take their
 * declared defaults. Writing emits all thirteen keys in a fixed order through the same adapters.
 */
package com.elrefen.directline.model.channeldata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.directline.model.channeldata.request.AuraCommand
import com.elrefen.directline.model.channeldata.request.FullAuraMode
import com.elrefen.directline.model.channeldata.request.ImageSettings
import com.elrefen.directline.model.channeldata.request.context.AppContext
import com.elrefen.directline.model.channeldata.response.Error
import com.elrefen.directline.model.channeldata.response.IntentResult
import com.elrefen.directline.model.channeldata.response.customdata.CustomData
import java.lang.reflect.Constructor

class ChannelDataDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelDataDTO>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches and
     * mask bits in fromJson depend on it. Index 0 "fullAura" clears bit 0x1, and index 12
     * "hasMoreMessages" clears bit 0x1000. Inserting a name changes every index after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullAura",
            "version", "auraCommand", "allowed", "appContext", "dialogContext",
            "customAuraContent", "imageSettings", "intentResult", "fullScreen", "customData",
            "Error", "hasMoreMessages")

    private val fullAuraModeAdapter: JsonAdapter<FullAuraMode?> =
            moshi.adapter(FullAuraMode::class.java, emptySet(), "fullAuraMode")

    private val versionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "version")

    private val auraCommandAdapter: JsonAdapter<AuraCommand?> =
            moshi.adapter(AuraCommand::class.java, emptySet(), "auraCommand")

    private val allowedAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "allowed")

    private val appContextAdapter: JsonAdapter<AppContext?> =
            moshi.adapter(AppContext::class.java, emptySet(), "appContext")

    private val dialogContextAdapter: JsonAdapter<List<DialogContext>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DialogContext::class.java),
                    emptySet(), "dialogContext")

    private val customAuraContentAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCustomAuraContent")

    private val imageSettingsAdapter: JsonAdapter<ImageSettings?> =
            moshi.adapter(ImageSettings::class.java, emptySet(), "imageSettings")

    private val intentResultAdapter: JsonAdapter<IntentResult?> =
            moshi.adapter(IntentResult::class.java, emptySet(), "intentResult")

    /**
     * A single non-null Boolean adapter serves both fullScreen and hasMoreMessages, because both
     * are plain Boolean properties. The optional isCustomAuraContent uses customAuraContentAdapter
     * instead.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "fullScreen")

    private val customDataAdapter: JsonAdapter<CustomData?> =
            moshi.adapter(CustomData::class.java, emptySet(), "customData")

    private val errorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java, emptySet(),
            "error")

    @Volatile
    private var constructorRef: Constructor<ChannelDataDTO>? = null

    /**
     * The capacity of 36 is exactly the length of "GeneratedJsonAdapter(" (21) plus
     * "ChannelDataDTO" (14) plus ")" (1).
     */
    override fun toString(): String =
            buildString(capacity = 36) {
                append("GeneratedJsonAdapter(")
                append("ChannelDataDTO")

                append(')')
            }

    override fun fromJson(reader: JsonReader): ChannelDataDTO? {
        var fullAuraMode: FullAuraMode? = null
        var version: String? = null
        var auraCommand: AuraCommand? = null
        var allowed: List<String>? = null
        var appContext: AppContext? = null
        var dialogContext: List<DialogContext>? = null
        var customAuraContent: Boolean? = null
        var imageSettings: ImageSettings? = null
        var intentResult: IntentResult? = null
        // These locals start as false rather than null. On the default-argument path every value
        // goes through Constructor.newInstance, which unboxes them into primitive boolean
        // parameters and would reject a null even when the mask marks the property as absent.
        var fullScreen: Boolean? = false
        var customData: CustomData? = null
        var error: Error? = null
        var hasMoreMessages: Boolean? = false
        // Starts with all 32 bits set. Each recognised key clears its own bit, so a set bit means
        // the key was missing. A key that appears twice keeps the later value, and its bit simply
        // stays cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fullAuraMode = fullAuraModeAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    version = versionAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    auraCommand = auraCommandAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    allowed = allowedAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    appContext = appContextAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    dialogContext = dialogContextAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    customAuraContent = customAuraContentAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    imageSettings = imageSettingsAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    intentResult = intentResultAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    // An explicit JSON null for a non-null property is not turned into the
                    // default. It throws a JsonDataException that names the property and the
                    // reader's path.
                    fullScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullScreen", "fullScreen", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    customData = customDataAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    error = errorAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    hasMoreMessages = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMoreMessages", "hasMoreMessages", reader)
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // Keys not in options return -1. Both the name and its whole value, including
                    // nested objects, are discarded so the reader stays in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 13 low bits cleared means every property was present in the JSON
        if (mask == 0xffffe000.toInt()) {
            return ChannelDataDTO(
                fullAuraMode = fullAuraMode,
                version = version,
                auraCommand = auraCommand,
                allowed = allowed,
                appContext = appContext,
                dialogContext = dialogContext,
                isCustomAuraContent = customAuraContent,
                imageSettings = imageSettings,
                intentResult = intentResult,
                fullScreen = fullScreen!!,
                customData = customData,
                error = error,
                hasMoreMessages = hasMoreMessages!!
            )
        } else {
            // Example: {"version":"1"} clears only bit 0x2, so mask is 0xfffffffd. Bit 1 being
            // clear tells the constructor to use the passed version, and every other set bit makes
            // it ignore the passed value and use the declared default, null or false. The
            // parameter types must match the Kotlin signature exactly: Boolean? becomes a boxed
            // Boolean and Boolean becomes a primitive. Any mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException.
            val localConstructor: Constructor<ChannelDataDTO> = this.constructorRef ?:
                ChannelDataDTO::class.java.getDeclaredConstructor(FullAuraMode::class.java,
                        String::class.java, AuraCommand::class.java, List::class.java,
                        AppContext::class.java, List::class.java, Boolean::class.javaObjectType,
                        ImageSettings::class.java, IntentResult::class.java,
                        Boolean::class.javaPrimitiveType, CustomData::class.java, Error::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask and the null marker fill the two extra parameters that the
            // default-argument constructor takes after the thirteen property values.
            return localConstructor.newInstance(fullAuraMode, version, auraCommand, allowed,
                    appContext, dialogContext, customAuraContent, imageSettings, intentResult,
                    fullScreen, customData, error, hasMoreMessages, mask, null)
        }
    }

    /**
     * A null value is refused rather than written as JSON null; callers wrap the adapter in
     * nullSafe() if they need that. Every key is written even when its value is null, and whether
     * those null entries reach the output is left to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelDataDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullAura")
        fullAuraModeAdapter.toJson(writer, value_.fullAuraMode)
        writer.name("version")
        versionAdapter.toJson(writer, value_.version)
        writer.name("auraCommand")
        auraCommandAdapter.toJson(writer, value_.auraCommand)
        writer.name("allowed")
        allowedAdapter.toJson(writer, value_.allowed)
        writer.name("appContext")
        appContextAdapter.toJson(writer, value_.appContext)
        writer.name("dialogContext")
        dialogContextAdapter.toJson(writer, value_.dialogContext)
        writer.name("customAuraContent")
        customAuraContentAdapter.toJson(writer, value_.isCustomAuraContent)
        writer.name("imageSettings")
        imageSettingsAdapter.toJson(writer, value_.imageSettings)
        writer.name("intentResult")
        intentResultAdapter.toJson(writer, value_.intentResult)
        writer.name("fullScreen")
        booleanAdapter.toJson(writer, value_.fullScreen)
        writer.name("customData")
        customDataAdapter.toJson(writer, value_.customData)
        // The capital E matches the @Json name on error, so output written here can be read back
        // by fromJson's options table.
        writer.name("Error")
        errorAdapter.toJson(writer, value_.error)
        writer.name("hasMoreMessages")
        booleanAdapter.toJson(writer, value_.hasMoreMessages)
        writer.endObject()
    }
}
