/*
 * Converts UserStatusDto to and from a JSON object with Moshi. fromJson matches each key against
 * the known names and reads the status value through the String adapter. It skips any unknown key
 * and, once the object closes, requires that status was seen. toJson writes the one status field.
 */
package com.elrefen.explore.userstatus.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserStatusDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserStatusDto>() {

  /**
   * selectName returns a name's index in this list, so 0 means "status" in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

  override fun toString(): String = buildString(capacity = 35) { append("GeneratedJsonAdapter(UserStatusDto)") }

  override fun fromJson(reader: JsonReader): UserStatusDto {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for status fails here instead of being treated as absent.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // An unknown key such as "extra" in {"status":"a","extra":1} has both its name and value
          // skipped, so reading continues.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without status, such as {}, throws missingProperty.
    return UserStatusDto(
      status = status ?: throw Util.missingProperty("status", "status", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserStatusDto?) {
    // A null value is rejected; writing one needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
