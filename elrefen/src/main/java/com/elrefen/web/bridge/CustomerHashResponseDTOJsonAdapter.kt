/*
 * Moshi adapter for CustomerHashResponseDTO. Unlike the request adapter, hash is nullable, so a
 * missing or null "hash" reads as null instead of failing.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CustomerHashResponseDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerHashResponseDTO>() {
  public override fun toString(): String {
    return buildString(capacity = 45) {
      append("GeneratedJsonAdapter")
      append('(')
      append("CustomerHashResponseDTO")
      append(')')
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("hash")

  private val hashAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  override fun fromJson(reader: JsonReader): CustomerHashResponseDTO {
    var hash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is kept as is. If "hash" appears more than once, the last value read wins.
        0 -> hash = hashAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} and {"hash":null} both give hash null, and {"hash":"a","x":2} gives "a" with
    // x skipped.
    return CustomerHashResponseDTO(
        hash = hash
    )
  }

  override fun toJson(writer: JsonWriter, value_: CustomerHashResponseDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is written before the value. When hash is null, whether the key appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("hash")
    hashAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }
}
