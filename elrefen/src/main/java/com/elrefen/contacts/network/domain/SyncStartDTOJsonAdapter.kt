/*
 * Reads and writes SyncStartDTO as a JSON object with four required keys: "id", "status",
 * "maxHashes" and "maxPhones". fromJson accepts the keys in any order and stores each one in a
 * nullable local. When the object ends, it throws if any key was absent. A key given an explicit
 * JSON null throws at once with a different error. The three integer fields all use one Int
 * adapter, and toJson writes the four keys in a fixed order.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncStartDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncStartDTO>() {
  /**
   * The index returned by selectName follows this order: 0 id, 1 status, 2 maxHashes, 3 maxPhones,
   * and -1 for any other key.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "status", "maxHashes", "maxPhones")

  /**
   * The same Int adapter also reads and writes maxHashes and maxPhones, because all three are
   * plain Int fields with no qualifiers.
   */
  val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  val statusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("SyncStartDTO").append(')') }

  override fun fromJson(reader: JsonReader): SyncStartDTO {
    // Null here means the key has not been seen yet; it is checked only after the loop.
    var id: Int? = null
    var status: String? = null
    var maxHashes: Int? = null
    var maxPhones: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> maxHashes = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxHashes",
            "maxHashes", reader)
        3 -> maxPhones = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxPhones",
            "maxPhones", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty covers keys that never appeared, while unexpectedNull in the loop covers
    // keys whose value was null.
    return SyncStartDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        maxHashes = maxHashes ?: throw Util.missingProperty("maxHashes", "maxHashes", reader),
        maxPhones = maxPhones ?: throw Util.missingProperty("maxPhones", "maxPhones", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyncStartDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("maxHashes")
    // maxHashes and maxPhones go through idAdapter, as they do when reading.
    idAdapter.toJson(writer, value_.maxHashes)
    writer.name("maxPhones")
    idAdapter.toJson(writer, value_.maxPhones)
    writer.endObject()
  }
}
