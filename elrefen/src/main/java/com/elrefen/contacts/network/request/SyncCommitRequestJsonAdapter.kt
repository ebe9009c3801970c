/*
 * Converts SyncCommitRequest to and from a JSON object with the required keys "syncId", "device"
 * and "hash". The nested device object is handled by whatever adapter the Moshi instance returns
 * for DeviceDTO. fromJson skips unknown keys and fails if any required key is absent or set to
 * null. toJson writes the three keys in a fixed order.
 */
package com.elrefen.contacts.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.contacts.network.domain.DeviceDTO

class SyncCommitRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyncCommitRequest>() {
  /**
   * The when branches use these indices: 0 syncId, 1 device, 2 hash.
   */
  val options: JsonReader.Options = JsonReader.Options.of("syncId", "device", "hash")

  val syncIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "syncId")

  /**
   * Resolved once when this adapter is built, so the Moshi instance must already be able to handle
   * DeviceDTO.
   */
  val deviceAdapter: JsonAdapter<DeviceDTO> = moshi.adapter(DeviceDTO::class.java,
      emptySet(), "device")

  val hashAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter").append('(').append("SyncCommitRequest").append(')') }

  override fun fromJson(reader: JsonReader): SyncCommitRequest {
    var syncId: Int? = null
    var device: DeviceDTO? = null
    var hash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> syncId = syncIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncId", "syncId",
            reader)
        // Parsing the device object is left entirely to deviceAdapter; its errors propagate out of
        // this method.
        1 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device",
            reader)
        2 -> hash = hashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required: for example, {"syncId":1,"hash":"x"} throws missingProperty for
    // device.
    return SyncCommitRequest(
        syncId = syncId ?: throw Util.missingProperty("syncId", "syncId", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        hash = hash ?: throw Util.missingProperty("hash", "hash", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SyncCommitRequest?) {
    if (value_ == null) {
      // A null value is refused here; the caller must wrap the adapter with nullSafe() to write
      // one.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("syncId")
    syncIdAdapter.toJson(writer, value_.syncId)
    writer.name("device")
    deviceAdapter.toJson(writer, value_.device)
    writer.name("hash")
    hashAdapter.toJson(writer, value_.hash)
    writer.endObject()
  }
}
