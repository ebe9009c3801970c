/*
 * Converts GetSettingsRequest to and from a JSON object with one "settings" field holding an array
 * of SettingRequestDTO, stored in the Kotlin property requests. Reading walks the object's names,
 * hands the array to a Moshi collection adapter and ignores unknown names. Writing emits only that
 * one field.
 */
package com.elrefen.messenger.settings.data.api.operation.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetSettingsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("settings")

  /**
   * Built once in the constructor, and the SettingRequestDTO element adapter comes from the same
   * Moshi instance.
   */
  private val requestsAdapter: JsonAdapter<Collection<SettingRequestDTO>> =
      moshi.adapter(Types.newParameterizedType(Collection::class.java,
      SettingRequestDTO::class.java), emptySet(), "requests")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetSettingsRequest").append(')') }

  override fun fromJson(reader: JsonReader): GetSettingsRequest {
    var requests: Collection<SettingRequestDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "settings" and -1 for any other name. A repeated "settings"
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          requests = requestsAdapter.fromJson(reader)
          if (requests == null) {
            throw Util.unexpectedNull("requests", "settings", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "settings" key fails here, after the whole object has been consumed. An explicit
    // null has already failed inside the loop.
    return GetSettingsRequest(
        requests = requests ?: throw Util.missingProperty("requests", "settings", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetSettingsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("settings")
    requestsAdapter.toJson(writer, value_.requests)
    writer.endObject()
  }
}
