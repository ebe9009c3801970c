/*
 * Maps ErrorStateData to a JSON object with required "error" and "request" keys, passing each
 * value to the adapter Moshi supplies for AssistantErrorBase or AssistantRequest. fromJson
 * collects both into nullable locals in any key order, skips unrecognized keys, and constructs the
 * object only after endObject. toJson writes error first, then request.
 */
package com.elrefen.assistant.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.assistant.data.model.exceptions.AssistantErrorBase

class ErrorStateDataJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorStateData>() {

  private val nameOptions: JsonReader.Options = JsonReader.Options.of("error", "request")

  private val errorAdapter: JsonAdapter<AssistantErrorBase> =
    moshi.adapter(AssistantErrorBase::class.java, emptySet(), "error")

  private val requestAdapter: JsonAdapter<AssistantRequest> =
    moshi.adapter(AssistantRequest::class.java, emptySet(), "request")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ErrorStateData").append(')')
  }

  override fun fromJson(reader: JsonReader): ErrorStateData {
    var error: AssistantErrorBase? = null
    var request: AssistantRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order given to Options.of, so 0 is "error" and 1 is "request";
      // reordering that list means changing these branches.
      when (reader.selectName(nameOptions)) {
        0 -> error = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        1 -> request = requestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request", "request",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both keys are absent, "error" is the one reported, since arguments are evaluated in
    // order.
    return ErrorStateData(
      error = error ?: throw Util.missingProperty("error", "error", reader),
      request = request ?: throw Util.missingProperty("request", "request", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value: ErrorStateData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.name("request")
    requestAdapter.toJson(writer, value.request)
    writer.endObject()
  }
}
