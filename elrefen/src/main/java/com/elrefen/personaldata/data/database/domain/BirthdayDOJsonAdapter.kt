/*
 * Reads and writes BirthdayDO as a JSON object with the keys date, isReadOnly and isValid.
 * fromJson fills one local per key and skips unknown names. Absent keys stay null, since every
 * property is nullable. toJson writes all three keys in a fixed order.
 */
package com.elrefen.personaldata.data.database.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

public class BirthdayDOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BirthdayDO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "isReadOnly", "isValid")

    /**
     * Moshi resolves the Date adapter here, so the Moshi instance must supply one or building this
     * adapter fails.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "date")

    /**
     * This one Boolean adapter serves both isReadOnly and isValid.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isReadOnly")

    /**
     * The capacity of 32 equals the label's length: 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("BirthdayDO").append(')') }

    override fun fromJson(reader: JsonReader): BirthdayDO {
        var date: Date? = null
        var readOnly: Boolean? = null
        var valid: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one, so the last one
                // wins.
                0 -> date = dateAdapter.fromJson(reader)
                1 -> readOnly = booleanAdapter.fromJson(reader)
                2 -> valid = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BirthdayDO(
            date = date,
            isReadOnly = readOnly,
            isValid = valid
        )
    }

    override fun toJson(writer: JsonWriter, value_: BirthdayDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("isReadOnly")
        booleanAdapter.toJson(writer, value_.isReadOnly)
        writer.name("isValid")
        booleanAdapter.toJson(writer, value_.isValid)
        writer.endObject()
    }
}
