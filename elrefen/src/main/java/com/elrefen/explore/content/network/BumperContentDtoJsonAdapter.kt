/*
 * Reads and writes BumperContentDto as a JSON object with the required keys "autoLoop" and
 * "streams", handing each value to an adapter obtained from the shared Moshi instance. fromJson
 * collects values into nullable locals while walking the object and builds the DTO only after
 * endObject. A missing key is therefore reported once the whole object has been consumed.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class BumperContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BumperContentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("autoLoop", "streams")

  private val autoLoopAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "autoLoop")

  /**
   * The list type is built at runtime because List<StreamDto> loses its type argument under
   * erasure; each element is then parsed by the adapter Moshi provides for StreamDto.
   */
  private val streamsAdapter: JsonAdapter<List<StreamDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StreamDto::class.java), emptySet(),
      "streams")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BumperContentDto").append(')') }

  public override fun fromJson(reader: JsonReader): BumperContentDto {
    var autoLoop: Boolean? = null
    var streams: List<StreamDto>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit JSON null fails here as an unexpected null, while an absent key fails later
        // as a missing property.
        0 -> autoLoop = autoLoopAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("autoLoop", "autoLoop", reader)

        1 -> streams = streamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streams",
            "streams", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BumperContentDto(
        autoLoop = autoLoop ?: throw Util.missingProperty("autoLoop", "autoLoop", reader),
        streams = streams ?: throw Util.missingProperty("streams", "streams", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BumperContentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("autoLoop")
    autoLoopAdapter.toJson(writer, value_.autoLoop)
    writer.name("streams")
    streamsAdapter.toJson(writer, value_.streams)
    writer.endObject()
  }
}
