/*
 * Converts StartLoginRequest, which holds a session token and an msisdn, to and from JSON with
 * Moshi. Both fields are required. fromJson fails on an explicit null as soon as it is read, and
 * on a missing key once the object ends. toJson writes both keys in a fixed order.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartLoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartLoginRequest>() {
  /**
   * Index 0 is sessionToken and index 1 is msisdn, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionToken", "msisdn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "sessionToken")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StartLoginRequest").append(')') }

  override fun fromJson(reader: JsonReader): StartLoginRequest {
    var sessionToken: String? = null
    var msisdn: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionToken = stringAdapter.fromJson(reader)
          // An explicit JSON null throws at once, naming the property, instead of being carried
          // forward.
          if (sessionToken == null) {
            throw Util.unexpectedNull("sessionToken", "sessionToken", reader)
          }
          }
        1 -> {
          msisdn = stringAdapter.fromJson(reader)
          if (msisdn == null) {
            throw Util.unexpectedNull("msisdn", "msisdn", reader)
          }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }
    reader.endObject()
    // A key that was never seen leaves its local null, so the elvis operator throws a
    // missing-property error instead of building a partial request. For example,
    // {"sessionToken":"a"} fails on msisdn.
    return StartLoginRequest(
        sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken",
            reader),
        msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: StartLoginRequest?) {
    // A null request is rejected rather than written. Callers that need nullable output wrap this
    // adapter with nullSafe.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionToken")
    stringAdapter.toJson(writer, `value`.sessionToken)
    writer.name("msisdn")
    stringAdapter.toJson(writer, `value`.msisdn)
    writer.endObject()
  }
}
