/*
 * Reads and writes NewDigitalHubExperienceConfigData as a JSON object by hand. fromJson walks the
 * object's names, fills local holders, skips unknown names and then builds the data class. toJson
 * writes all three fields in a fixed order.
 */
package com.elrefen.messenger.digitalhub.configlistener

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewDigitalHubExperienceConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewDigitalHubExperienceConfigData>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled",
        "nonClientsArea", "loginQueryParam")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isEnabled")

    /**
     * One nullable adapter serves both string fields, so an explicit JSON null leaves either field
     * null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nonClientsAreaUrl")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("NewDigitalHubExperienceConfigData")
            append(')') }

    override fun fromJson(reader: JsonReader): NewDigitalHubExperienceConfigData {
        var isEnabled: Boolean? = null
        var nonClientsAreaUrl: String? = null
        var loginQueryParam: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for isEnabled fails at once, while a string field set to null
                // is accepted.
                0 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
                "isEnabled", reader)
                1 -> nonClientsAreaUrl = stringAdapter.fromJson(reader)
                2 -> loginQueryParam = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped along with their values, so extra keys in the
                    // payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing string fields stay null, but a missing isEnabled throws, so the object {} fails.
        return NewDigitalHubExperienceConfigData(
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
                nonClientsAreaUrl = nonClientsAreaUrl,
            loginQueryParam = loginQueryParam
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewDigitalHubExperienceConfigData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("nonClientsArea")
        stringAdapter.toJson(writer, value_.nonClientsAreaUrl)
        writer.name("loginQueryParam")
        stringAdapter.toJson(writer, value_.loginQueryParam)
        writer.endObject()
    }
}
