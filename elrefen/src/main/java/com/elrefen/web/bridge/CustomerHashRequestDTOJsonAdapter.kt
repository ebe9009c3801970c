/*
 * Moshi adapter that reads and writes CustomerHashRequestDTO as a JSON object with one key. hash
 * must be present and non-null, or reading throws.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CustomerHashRequestDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerHashRequestDTO>() {
  public override fun toString(): String {
    return buildString(capacity = 44) {
      append("GeneratedJsonAdapter")
      append('(')
      append("CustomerHashRequestDTO")
      append(')')
    }
  }

  /**
   * selectName returns 0 for "hash" and -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hash")

  private val hashAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  override fun fromJson(reader: JsonReader): CustomerHashRequestDTO {
    var hash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, name and value, so extra fields do not break parsing. A repeated
      // "hash" overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> hash = hashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"hash":"x","v":1} reads hash "x". {} throws a missing-property error here, and
    // {"hash":null} throws an unexpected-null error earlier, in the 0 branch.
    return CustomerHashRequestDTO(
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomerHashRequestDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hash")
    hashAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }
}
