/*
 * Reads and writes SyncStartCurrentPhoneBookRequest as a JSON object with one required string key,
 * "phoneBookHash". Other keys are skipped on read, and a missing or null value causes an
 * exception.
 */
package com.elrefen.contacts.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncStartCurrentPhoneBookRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncStartCurrentPhoneBookRequest>() {
  /**
   * With only one option, selectName returns 0 for "phoneBookHash" and -1 for every other key.
   */
  val options: JsonReader.Options = JsonReader.Options.of("phoneBookHash")

  val phoneBookHashAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "phoneBookHash")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter").append('(').append("SyncStartCurrentPhoneBookRequest").append(')')
      }

  override fun fromJson(reader: JsonReader): SyncStartCurrentPhoneBookRequest {
    var phoneBookHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here at once, before the object is fully read.
        0 -> phoneBookHash = phoneBookHashAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "phoneBookHash", "phoneBookHash", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The value is checked only after endObject, so an object with no keys, {}, fails here.
    return SyncStartCurrentPhoneBookRequest(
        phoneBookHash = phoneBookHash ?: throw Util.missingProperty("phoneBookHash", "phoneBookHash",
            reader)
    )
  }

  /**
   * Always writes exactly one key and rejects a null value.
   */
  override fun toJson(writer: JsonWriter, value_: SyncStartCurrentPhoneBookRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneBookHash")
    phoneBookHashAdapter.toJson(writer, value_.phoneBookHash)
    writer.endObject()
  }
}
