/*
 * Converts SupportBookingDto to and from JSON with Moshi. fromJson reads keys in any order and
 * requires title and startDate to be present and non-null. It accepts a missing or null endDate
 * and skips unknown keys. toJson writes the three names in a fixed order.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SupportBookingDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SupportBookingDto>() {
    /**
     * Each position in this list is the index that selectName returns, and the when branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "startDate",
        "endDate",
    )

    /**
     * This single non-null string adapter serves both required fields, title and startDate.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val endDateAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endDate")

    override fun toString(): String = "GeneratedJsonAdapter(SupportBookingDto)"

    override fun fromJson(reader: JsonReader): SupportBookingDto {
        reader.beginObject()
        var title: String? = null
        var startDate: String? = null
        var endDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )
                // An explicit null startDate throws here with the reader's path, while a missing
                // one throws when the booking is built.
                1 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate",
                    "startDate",
                    reader,
                )
                // endDate stays null when the key is missing or its value is null.
                2 -> endDate = endDateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"A","startDate":"S"} yields a booking whose endDate is null, while
        // leaving out startDate throws missingProperty.
        return SupportBookingDto(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate = endDate,
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportBookingDto?) {
        // A null booking cannot be written unless this adapter is wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        endDateAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }
}
