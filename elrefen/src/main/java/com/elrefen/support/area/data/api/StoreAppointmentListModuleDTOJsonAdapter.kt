/*
 * Maps StoreAppointmentListModuleDTO to a JSON object with two required keys, "url" and "items".
 * The Kotlin property pendingAppointments is stored under the JSON key "items", so reading and
 * writing both use that key while error messages name the property first and the key second.
 * Unknown keys are skipped.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class StoreAppointmentListModuleDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<StoreAppointmentListModuleDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val pendingAppointmentsAdapter: JsonAdapter<List<SupportBookingDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SupportBookingDto::class.java),
      emptySet(), "pendingAppointments")

  /**
   * 51 is 21 prefix characters, 29 for the type name and one closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("StoreAppointmentListModuleDTO").append(')') }

  override fun fromJson(reader: JsonReader): StoreAppointmentListModuleDTO {
    reader.beginObject()
    var url: String? = null
    var pendingAppointments: List<SupportBookingDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the title fields of the other module adapters, url must not be null.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // The error names the property pendingAppointments and the JSON key items.
        1 -> pendingAppointments = pendingAppointmentsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pendingAppointments", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields must have been seen; a missing url is reported before a missing items list.
    return StoreAppointmentListModuleDTO(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        pendingAppointments = pendingAppointments ?: throw Util.missingProperty("pendingAppointments", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StoreAppointmentListModuleDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    // The list is written back under "items", the same key fromJson reads.
    writer.name("items")
    pendingAppointmentsAdapter.toJson(writer, value_.pendingAppointments)
    writer.endObject()
  }
}
