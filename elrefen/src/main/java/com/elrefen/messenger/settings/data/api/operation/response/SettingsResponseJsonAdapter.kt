/*
 * Reads and writes SettingsResponse as a JSON object with a single "settings" field, handing the
 * field's value to Moshi's SettingsDataCollection adapter. fromJson keeps the last "settings"
 * value and skips every other key, then fills a fresh response; toJson always writes the field.
 */
package com.elrefen.messenger.settings.data.api.operation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.messenger.settings.data.api.domain.SettingsDataCollection

class SettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsResponse>() {
    /**
     * Option indexes match the when branches in fromJson: 0 is "settings", and -1 is any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("settings")

    private val settingsAdapter: JsonAdapter<SettingsDataCollection> =
            moshi.adapter(SettingsDataCollection::class.java, emptySet(), "settings")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("SettingsResponse").append(')') }

    override fun fromJson(reader: JsonReader): SettingsResponse {
        var settings: SettingsDataCollection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with an exception instead of falling back
                    // to the default.
                    settings =
                            settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SettingsResponse().apply {
            // An absent key keeps the constructor default, so {} yields settings =
            // SettingsDataCollection(null, null).
            this.settings = settings ?: this.settings
        }
    }

    override fun toJson(writer: JsonWriter, value_: SettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }
}
