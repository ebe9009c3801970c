/*
 * Moshi adapter that reads and writes a GetUserSettingsResponse as a JSON object with one known
 * key, "userSettingsConfig", handing that value to a map adapter built once from the Moshi
 * instance at construction.
 */
package com.elrefen.usersettings.data.api.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.usersettings.domain.UserSettingsJsonModel

class GetUserSettingsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetUserSettingsResponse>() {
  /**
   * selectName returns 0 for "userSettingsConfig" and -1 for any other name, and the when in
   * fromJson branches on that.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userSettingsConfig")

  private val userSettingsConfigAdapter: JsonAdapter<Map<String, UserSettingsJsonModel>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, kotlin.String::class.java,
      UserSettingsJsonModel::class.java), emptySet(), "userSettingsConfig")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetUserSettingsResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetUserSettingsResponse {
    // Stays null when the key is absent, and the object's default empty map is then kept.
    var userSettingsConfig_: Map<String, UserSettingsJsonModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null here throws instead of falling back to the empty map.
          userSettingsConfig_ = userSettingsConfigAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("userSettingsConfig", "userSettingsConfig", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetUserSettingsResponse()
    result.userSettingsConfig = userSettingsConfig_ ?: result.userSettingsConfig
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetUserSettingsResponse?) {
    // A null response cannot be written directly; the adapter must be wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userSettingsConfig")
    userSettingsConfigAdapter.toJson(writer, value_.userSettingsConfig)
    writer.endObject()
  }

}
