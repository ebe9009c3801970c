/*
 * Reads and writes SyncDiffRequest as a JSON object with the required keys "syncId" and "hashes".
 * The hashes array becomes a List of HashContactDTO, with each element converted by Moshi's
 * adapter for that type. Unknown keys are skipped, and a key that is absent or null causes an
 * exception. toJson writes both keys in a fixed order.
 */
package com.elrefen.contacts.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.elrefen.contacts.network.domain.HashContactDTO

class SyncDiffRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncDiffRequest>() {
  val options: JsonReader.Options = JsonReader.Options.of("syncId", "hashes")

  val syncIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "syncId")

  /**
   * Built from the parameterized type List<HashContactDTO> so that Moshi converts the list
   * elements, not just the list.
   */
  val hashesAdapter: JsonAdapter<List<HashContactDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HashContactDTO::class.java), emptySet(),
      "hashes")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter").append('(').append("SyncDiffRequest").append(')') }

  override fun fromJson(reader: JsonReader): SyncDiffRequest {
    var syncId: Int? = null
    var hashes: List<HashContactDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> syncId = syncIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncId", "syncId",
            reader)
        // An empty array gives an empty list and passes; only a missing or null value fails.
        1 -> hashes = hashesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashes", "hashes",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are checked only after the whole object has been read.
    return SyncDiffRequest(
        syncId = syncId ?: throw Util.missingProperty("syncId", "syncId", reader),
        hashes = hashes ?: throw Util.missingProperty("hashes", "hashes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyncDiffRequest?) {
    // Writing a null value is refused here; nullSafe() is the way to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("syncId")
    syncIdAdapter.toJson(writer, value_.syncId)
    writer.name("hashes")
    hashesAdapter.toJson(writer, value_.hashes)
    writer.endObject()
  }
}
