/*
 * Converts MaintenanceInfoDTO to and from JSON. The "general" object goes to the
 * MaintenanceGeneralInfoDTO adapter obtained from Moshi, and the "sections" object goes to a map
 * adapter keyed by section name. Both fields are optional: a missing key leaves the field null,
 * and unknown keys are skipped. Writing always emits both keys, general first.
 */
package com.elrefen.maintenance.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Adapter to deserialize jsonData to a {@link MaintenanceInfoDTO} object
 */
class MaintenanceInfoDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MaintenanceInfoDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("general", "sections")

    private val generalInfoAdapter: JsonAdapter<MaintenanceGeneralInfoDTO> =
        moshi.adapter<MaintenanceGeneralInfoDTO>(MaintenanceGeneralInfoDTO::class.java, emptySet(), "generalInfo")

    /**
     * Types.newParameterizedType builds the Map<String, MaintenanceSectionInfoDTO> type at
     * runtime, because Map::class.java alone carries no type arguments.
     */
    private val sectionsInfoAdapter: JsonAdapter<Map<String, MaintenanceSectionInfoDTO>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, MaintenanceSectionInfoDTO::class.java), emptySet(), "sectionsInfo")

    override fun fromJson(reader: JsonReader): MaintenanceInfoDTO {
        var generalInfo: MaintenanceGeneralInfoDTO? = null
        var sectionsInfo: Map<String, MaintenanceSectionInfoDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys map to fields by their index in options, so these numbers must follow that
                // list's order.
                0 -> generalInfo = generalInfoAdapter.fromJson(reader)
                1 -> sectionsInfo = sectionsInfoAdapter.fromJson(reader)

                else -> {
                    // selectName does not consume an unknown name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return MaintenanceInfoDTO(generalInfo, sectionsInfo)
    }

    override fun toJson(writer: JsonWriter, value: MaintenanceInfoDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("general")
        generalInfoAdapter.toJson(writer, value.generalInfo)

        writer.name("sections")
        sectionsInfoAdapter.toJson(writer, value.sectionsInfo)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 40 is 21 for the prefix, 18 for the class name and 1 for the parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("MaintenanceInfoDTO")
            append(')')
        }
    }
}
