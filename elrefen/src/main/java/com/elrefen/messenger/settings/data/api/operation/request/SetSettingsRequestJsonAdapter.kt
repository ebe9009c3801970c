/*
 * Reads and writes SetSettingsRequest as a JSON object whose only field, "settings", holds a
 * SettingsDataCollection handled by whatever adapter Moshi supplies for that type. Reading ignores
 * other names and rejects a null or missing "settings". Writing always emits exactly that field.
 */
package com.elrefen.messenger.settings.data.api.operation.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.messenger.settings.data.api.domain.SettingsDataCollection

class SetSettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetSettingsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings")

  private val settingsAdapter: JsonAdapter<SettingsDataCollection> =
      moshi.adapter(SettingsDataCollection::class.java, emptySet(), "settings")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SetSettingsRequest").append(')') }

  override fun fromJson(reader: JsonReader): SetSettingsRequest {
    var settings: SettingsDataCollection? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected at once through the elvis throw instead of a
          // separate null check.
          settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
              "settings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If "settings" never appeared, the missing-property error is raised only after endObject.
    return SetSettingsRequest(
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetSettingsRequest?) {
    // Null values are refused here, and Moshi's nullSafe() wrapper is the way to accept them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("settings")
    settingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }
}
