/*
 * Converts SyncStartNewPhonebookRequest to and from a JSON object with the single key
 * "phoneBookHash". Reading walks the object's keys, keeps the hash, skips anything else and then
 * builds the request. Writing always emits that one key.
 */
package com.elrefen.contacts.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncStartNewPhonebookRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SyncStartNewPhonebookRequest>() {
  /**
   * selectName returns a key's index in this list, so 0 means "phoneBookHash" and -1 means any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneBookHash")

  private val phoneBookHashAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "phoneBookHash")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SyncStartNewPhonebookRequest").append(')') }

  override fun fromJson(reader: JsonReader): SyncStartNewPhonebookRequest {
    // Stays null until the key is read; if the key repeats, the last value wins.
    var phoneBookHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here with its own error, separate from a missing key.
        0 -> phoneBookHash = phoneBookHashAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("phoneBookHash", "phoneBookHash", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key fails here rather than building a request with no hash.
    return SyncStartNewPhonebookRequest(
        phoneBookHash = phoneBookHash ?: throw Util.missingProperty("phoneBookHash",
            "phoneBookHash", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyncStartNewPhonebookRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneBookHash")
    phoneBookHashAdapter.toJson(writer, value_.phoneBookHash)
    writer.endObject()
  }
}
