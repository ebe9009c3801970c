/*
 * Converts MaintenanceGeneralInfoDTO to and from JSON by hand. Each JSON key is matched to a field
 * by its position in a fixed name table. Reading walks the object once and holds each value in a
 * local until the object closes, then builds the DTO. maintenanceEnabled is the only field whose
 * absence or null value fails the read. Writing emits all five keys in a fixed order through the
 * same per-type adapters that reading uses.
 */
package com.elrefen.maintenance.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter to deserialize jsonData to a {@link MaintenanceGeneralInfoDTO} object
 */
class MaintenanceGeneralInfoDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MaintenanceGeneralInfoDTO>() {
    /**
     * The index of each name here is its branch number in fromJson, so reordering or inserting
     * names requires renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("maintenanceEnabled", "pollingConfig", "message", "title", "button")

    private val maintenanceEnabledAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "maintenanceEnabled")

    private val pollingConfigAdapter: JsonAdapter<MaintenancePollingConfigDTO> =
        moshi.adapter<MaintenancePollingConfigDTO>(MaintenancePollingConfigDTO::class.java, emptySet(), "pollingConfig")

    /**
     * This single String adapter handles message, title and button alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): MaintenanceGeneralInfoDTO {
        var maintenanceEnabled: Boolean? = null
        var pollingConfig: MaintenancePollingConfigDTO? = null
        var message: String? = null
        var messageTitle: String? = null
        var button: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for the flag throws at once, instead of waiting for the
                // missing-property check at the end.
                0 -> maintenanceEnabled = maintenanceEnabledAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maintenanceEnabled",
                    "maintenanceEnabled",
                    reader
                )
                1 -> pollingConfig = pollingConfigAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                // The JSON key "title" is stored in messageTitle, which becomes the DTO's title.
                3 -> messageTitle = stringAdapter.fromJson(reader)
                4 -> button = stringAdapter.fromJson(reader)

                else -> {
                    // selectName returns -1 without consuming an unknown name, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A flag that never appeared is still null here and throws; a repeated key keeps its last
        // value.
        return MaintenanceGeneralInfoDTO(
            maintenanceEnabled ?: throw Util.missingProperty(
                "maintenanceEnabled",
                "maintenanceEnabled",
                reader
            ), pollingConfig, message, messageTitle, button
        )
    }

    override fun toJson(writer: JsonWriter, value: MaintenanceGeneralInfoDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("maintenanceEnabled")
        maintenanceEnabledAdapter.toJson(writer, value.maintenanceEnabled)

        writer.name("pollingConfig")
        pollingConfigAdapter.toJson(writer, value.pollingConfig)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("button")
        stringAdapter.toJson(writer, value.button)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for
        // the closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("MaintenanceGeneralInfoDTO")
            append(')')
        }
    }
}
