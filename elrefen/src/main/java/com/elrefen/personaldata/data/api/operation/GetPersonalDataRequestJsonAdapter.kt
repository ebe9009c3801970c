/*
 * Reads and writes GetPersonalDataRequest as a JSON object with the single string field
 * "installationId", using Moshi's String adapter for the value. fromJson skips unknown names and
 * requires the field to be present and non-null; toJson refuses a null request.
 */
package com.elrefen.personaldata.data.api.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class GetPersonalDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPersonalDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("installationId")

  private val installationIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "installationId")

  /**
   * 44 is the exact length of "GeneratedJsonAdapter(GetPersonalDataRequest)", so the builder never
   * grows.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetPersonalDataRequest").append(')') }

  override fun fromJson(reader: JsonReader): GetPersonalDataRequest {
    var installationId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName gives 0 for "installationId" and -1 for any other name; an explicit JSON null
        // throws here.
        0 -> installationId = installationIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("installationId", "installationId", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and throws missingProperty.
    return GetPersonalDataRequest(
        installationId = installationId ?: throw Util.missingProperty("installationId",
            "installationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetPersonalDataRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("installationId")
    installationIdAdapter.toJson(writer, value.installationId)
    writer.endObject()
  }
}
