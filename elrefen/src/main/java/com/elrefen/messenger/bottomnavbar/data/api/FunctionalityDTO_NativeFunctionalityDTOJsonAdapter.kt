/*
 * Moshi adapter that reads and writes NativeFunctionalityDTO as a JSON object whose single key,
 * id, is handled by the adapter Moshi supplies for NativeFunctionalityIdDTO.
 */
package com.elrefen.messenger.bottomnavbar.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FunctionalityDTO_NativeFunctionalityDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FunctionalityDTO.NativeFunctionalityDTO>() {
  /**
   * selectName returns 0 for id and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO> =
      moshi.adapter(FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO::class.java,
      emptySet(), "id")

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("FunctionalityDTO.NativeFunctionalityDTO").append(')') }

  /**
   * Unknown keys are skipped; a JSON null id throws unexpectedNull at once, while a missing id
   * throws missingProperty only after the whole object is consumed.
   */
  public override fun fromJson(reader: JsonReader): FunctionalityDTO.NativeFunctionalityDTO {
    var id: FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Both the name and its value must be skipped to leave the reader at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FunctionalityDTO.NativeFunctionalityDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader)
        )
  }

  /**
   * Null input throws instead of writing JSON null; otherwise the id key is always written.
   */
  public override fun toJson(writer: JsonWriter, value_: FunctionalityDTO.NativeFunctionalityDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
