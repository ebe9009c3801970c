/*
 * Converts MaintenanceInfoStorageDTO to and from a JSON object with the keys maintenanceInfo and
 * timestamp, using Moshi's streaming reader and writer. The nested DTO and the Long are each
 * handled by an adapter obtained once from the Moshi instance at construction. Reading accepts the
 * two keys in any order, skips unknown keys and fails if either value is null or absent, while
 * writing emits both keys after rejecting a null value.
 */
package com.elrefen.maintenance.data.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.maintenance.data.MaintenanceInfoDTO

class MaintenanceInfoStorageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MaintenanceInfoStorageDTO>() {
  /**
   * selectName returns the index into this list, so 0 means maintenanceInfo and 1 means timestamp,
   * and this order must match the when branches in fromJson.
   */
  private val nameOptions = JsonReader.Options.of("maintenanceInfo",
      "timestamp")

  private val maintenanceInfoDTOAdapter = moshi.adapter<MaintenanceInfoDTO>(
      MaintenanceInfoDTO::class.java, emptySet(), "maintenanceInfoDTO")

  private val timestampAdapter = moshi.adapter<Long>(Long::class.java, emptySet(),
      "timestamp")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MaintenanceInfoStorageDTO").append(')') }

  override fun fromJson(reader: JsonReader): MaintenanceInfoStorageDTO {
    var maintenanceInfoDTO: MaintenanceInfoDTO? = null
    var timestamp: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(nameOptions)) {
        0 -> maintenanceInfoDTO = maintenanceInfoDTOAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("maintenanceInfoDTO", "maintenanceInfo", reader)
        1 -> timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object has been consumed, so a JSON
    // object lacking timestamp fails after endObject rather than mid-stream.
    return MaintenanceInfoStorageDTO(
        maintenanceInfoDTO = maintenanceInfoDTO ?: throw Util.missingProperty("maintenanceInfoDTO",
            "maintenanceInfo", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MaintenanceInfoStorageDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("maintenanceInfo")
    maintenanceInfoDTOAdapter.toJson(writer, value_.maintenanceInfoDTO)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
