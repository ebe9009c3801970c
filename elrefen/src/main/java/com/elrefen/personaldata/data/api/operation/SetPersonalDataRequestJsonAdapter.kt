/*
 * Converts SetPersonalDataRequest to and from a JSON object with the keys installationId, group
 * and settings. fromJson uses options to send each name to a per-type adapter, and it records in
 * mask0 which of group and settings appeared. If both appeared, it calls the plain constructor.
 * Otherwise it calls a mask-taking constructor found by reflection and cached in constructorRef.
 * toJson writes all three keys in a fixed order, and a null value throws.
 */
package com.elrefen.personaldata.data.api.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SetPersonalDataRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SetPersonalDataRequest>() {
    /**
     * The index order here must match the when branches in fromJson: 0 installationId, 1 group, 2
     * settings. Reordering one without the other sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("installationId", "group",
            "settings")

    private val installationIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "installationId")

    private val groupAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "group")

    private val settingsAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "settings")

    @Volatile
    private var constructorRef: Constructor<SetPersonalDataRequest>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("SetPersonalDataRequest").append(')') }

    override fun fromJson(reader: JsonReader): SetPersonalDataRequest {
        var installationId: String? = null
        var group: String? = null
        var settings: Map<String, String>? = null
        // Starts as -1, with all bits set. Reading group clears bit 1 and reading settings clears
        // bit 2, so reading both leaves 0xfffffff9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // installationId has no mask bit. A JSON null throws here, and an absent key is
                // caught later by missingProperty.
                0 -> installationId = installationIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("installationId", "installationId", reader)

                1 -> {
                    group = groupAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // A JSON null throws before bit 2 is cleared, so a cleared bit 2 always means
                    // settings holds a non-null map, which makes the later cast safe.
                    settings = settingsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("settings", "settings", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff9.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return SetPersonalDataRequest(
                installationId = installationId ?: throw
                        Util.missingProperty("installationId", "installationId", reader),
                group = group,
                settings = settings as Map<String, String>
            )
        } else {
            // For each bit still set, this constructor uses that parameter's default. For example,
            // reading only settings leaves bit 1 set, so group gets its default value.
            val localConstructor: Constructor<SetPersonalDataRequest> =
                this.constructorRef ?:
                    SetPersonalDataRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Map::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                installationId ?: throw Util.missingProperty("installationId", "installationId",
                reader),
                group,
                settings,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SetPersonalDataRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("installationId")
        installationIdAdapter.toJson(writer, value_.installationId)
        writer.name("group")
        groupAdapter.toJson(writer, value_.group)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }
}
