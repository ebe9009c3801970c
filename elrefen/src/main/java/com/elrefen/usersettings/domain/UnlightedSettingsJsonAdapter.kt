/*
 * Converts UnlightedSettings to and from a JSON object whose only known key, "settingsIds", maps
 * strings to Long values. The map itself is read and written by an adapter obtained from Moshi.
 */
package com.elrefen.usersettings.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class UnlightedSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UnlightedSettings>() {

  /**
   * selectName gives 0 for "settingsIds" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("settingsIds")

  /**
   * The map values are requested as boxed Long (javaObjectType), because the type parameters of a
   * Map can only be object types.
   */
  private val settingsIdsAdapter: JsonAdapter<Map<String, Long>> = moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType),
      emptySet(), "settingsIds")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UnlightedSettings").append(')') }

  /**
   * Unknown keys are skipped. If "settingsIds" appears twice, the later value wins. A JSON null
   * for it throws, and a missing key throws after endObject.
   */
  override fun fromJson(reader: JsonReader): UnlightedSettings {
    var settingsIds: Map<String, Long>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> settingsIds = settingsIdsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("settingsIds", "settingsIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return UnlightedSettings(
        settingsIds = settingsIds ?: throw Util.missingProperty("settingsIds", "settingsIds", reader)
    )
  }

  /**
   * Writes exactly one key. A null value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: UnlightedSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("settingsIds")
    settingsIdsAdapter.toJson(writer, value_.settingsIds)
    writer.endObject()
  }
}
