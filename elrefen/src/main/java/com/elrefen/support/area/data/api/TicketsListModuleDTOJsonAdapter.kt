/*
 * Converts between a JSON object and a TicketsListModuleDTO, whose JSON key "items" maps to the
 * Kotlin property tickets. Parsing collects emptyCaseUrl and tickets in any key order, skips
 * unknown keys, and requires both before it builds the DTO. Serializing writes emptyCaseUrl and
 * then items. The list's elements are handled by whatever adapter Moshi supplies for TicketDTO.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TicketsListModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketsListModuleDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "emptyCaseUrl", "items"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "emptyCaseUrl")

    /**
     * The list type is built with Types.newParameterizedType because List<TicketDTO> erases to
     * plain List at runtime. The "tickets" argument is the property name used in error messages.
     */
    private val ticketsAdapter: JsonAdapter<List<TicketDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TicketDTO::class.java),
        emptySet(), "tickets")

    override fun fromJson(reader: JsonReader): TicketsListModuleDTO {
        var emptyCaseUrl: String? = null
        var tickets: List<TicketDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> emptyCaseUrl = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("emptyCaseUrl", "emptyCaseUrl", reader)
                // Errors report both the property name tickets and the JSON name items. A null
                // "items" value throws, but an empty array is accepted and gives an empty list.
                1 -> tickets = this.ticketsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tickets", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required; an absent emptyCaseUrl or items throws missingProperty after the
        // object has been fully consumed.
        return TicketsListModuleDTO(
            emptyCaseUrl = emptyCaseUrl ?: throw Util.missingProperty("emptyCaseUrl",
                "emptyCaseUrl", reader),
            tickets = tickets ?: throw Util.missingProperty("tickets", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TicketsListModuleDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emptyCaseUrl")
        this.stringAdapter.toJson(writer, value_.emptyCaseUrl)
        writer.name("items")
        // Written under "items" rather than the property name, matching what fromJson reads.
        this.ticketsAdapter.toJson(writer, value_.tickets)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("TicketsListModuleDTO").append(')')
        }
}
