/*
 * Converts RequestChannelData to and from a JSON object with Moshi, pairing each constructor
 * property with one JSON key and an adapter looked up once in the constructor. fromJson walks the
 * object's keys, matches each against a fixed option table by index, and builds the result only
 * after the object closes. toJson writes the same eight keys in one fixed order. Two keys differ
 * from their property names: fullAura carries fullAuraMode, and customAuraContent carries
 * isCustomAuraContent.
 */
package com.elrefen.directline.model.channeldata.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.directline.model.channeldata.DialogContext
import com.elrefen.directline.model.channeldata.request.context.AppContext

class RequestChannelDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestChannelData>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so for example
     * customAuraContent is branch 6. The branches must be renumbered whenever a key is added,
     * removed or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullAura",
            "version",
            "auraCommand", "allowed", "appContext", "dialogContext", "customAuraContent",
            "imageSettings")

    /**
     * The nullable adapters let a JSON null through as null. Fields read through the non-null
     * adapters below get an explicit null check in fromJson.
     */
    private val nullableFullAuraModeAdapter: JsonAdapter<FullAuraMode?> =
            moshi.adapter(FullAuraMode::class.java, kotlin.collections.emptySet(), "fullAuraMode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.emptySet(), "version")

    private val nullableAuraCommandAdapter: JsonAdapter<AuraCommand?> =
            moshi.adapter(AuraCommand::class.java, kotlin.collections.emptySet(), "auraCommand")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.emptySet(),
            "allowed")

    private val appContextAdapter: JsonAdapter<AppContext> =
            moshi.adapter(AppContext::class.java, kotlin.collections.emptySet(), "appContext")

    private val nullableListOfDialogContextAdapter: JsonAdapter<List<DialogContext>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DialogContext::class.java),
                    kotlin.collections.emptySet(), "dialogContext")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            kotlin.collections.emptySet(), "isCustomAuraContent")

    private val imageSettingsAdapter: JsonAdapter<ImageSettings> =
            moshi.adapter(ImageSettings::class.java, kotlin.collections.emptySet(),
                    "imageSettings")

    /**
     * Returns a fixed label naming the adapter's target type; 40 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RequestChannelData").append(')')
    }

    /**
     * Throws if allowed, appContext, customAuraContent or imageSettings is absent or null.
     * fullAura, version, auraCommand and dialogContext may be absent or null and then become null.
     * Example: an object holding only allowed [], appContext, customAuraContent false and
     * imageSettings yields a value whose four nullable fields are null.
     */
    override fun fromJson(reader: JsonReader): RequestChannelData {
        // Each local starts as null, so after the loop null means the key never appeared; required
        // fields are checked only then.
        var fullAuraMode: FullAuraMode? = null
        var version: String? = null
        var auraCommand: AuraCommand? = null
        var allowed: List<String>? = null
        var appContext: AppContext? = null
        var dialogContext: List<DialogContext>? = null
        var isCustomAuraContent: Boolean? = null
        var imageSettings: ImageSettings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> fullAuraMode = this.nullableFullAuraModeAdapter.fromJson(reader)
                1 -> version = this.nullableStringAdapter.fromJson(reader)
                2 -> auraCommand = this.nullableAuraCommandAdapter.fromJson(reader)
                3 -> {
                    // A present but null allowed fails here, while it is being read. A missing
                    // allowed is reported later by missingProperty.
                    allowed = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowed",
                            "allowed", reader)
                }
                4 -> {
                    appContext = this.appContextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appContext",
                            "appContext", reader)
                }
                5 -> dialogContext = this.nullableListOfDialogContextAdapter.fromJson(reader)
                6 -> {
                    isCustomAuraContent = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCustomAuraContent",
                            "customAuraContent",
                            reader)
                }
                7 -> {
                    imageSettings =
                        this.imageSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageSettings",
                                "imageSettings", reader)
                }
            }
        }
        // Consumes the closing brace. The required-field checks below run only after the whole
        // object is read, so key order in the input never matters.
        reader.endObject()
        return RequestChannelData(fullAuraMode = fullAuraMode,
                version = version,
                auraCommand = auraCommand,
                allowed = allowed ?: throw Util.missingProperty("allowed", "allowed", reader),
                appContext = appContext ?: throw Util.missingProperty("appContext", "appContext", reader),
                dialogContext = dialogContext,
                isCustomAuraContent =
                isCustomAuraContent ?: throw Util.missingProperty("isCustomAuraContent", "customAuraContent", reader),
                imageSettings = imageSettings ?: throw Util.missingProperty("imageSettings",
                        "imageSettings",
                        reader))
    }

    /**
     * Writes all eight keys in the order below, nullable ones included; the writer's
     * serializeNulls setting decides whether a null field keeps its name. A null value throws, so
     * nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: RequestChannelData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullAura")
        this.nullableFullAuraModeAdapter.toJson(writer, value.fullAuraMode)
        writer.name("version")
        this.nullableStringAdapter.toJson(writer, value.version)
        writer.name("auraCommand")
        this.nullableAuraCommandAdapter.toJson(writer, value.auraCommand)
        writer.name("allowed")
        this.listOfStringAdapter.toJson(writer, value.allowed)
        writer.name("appContext")
        this.appContextAdapter.toJson(writer, value.appContext)
        writer.name("dialogContext")
        this.nullableListOfDialogContextAdapter.toJson(writer, value.dialogContext)
        writer.name("customAuraContent")
        this.booleanAdapter.toJson(writer, value.isCustomAuraContent)
        writer.name("imageSettings")
        this.imageSettingsAdapter.toJson(writer, value.imageSettings)
        writer.endObject()
    }
}
