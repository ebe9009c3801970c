/*
 * Converts SignUpResponse to and from JSON with Moshi. fromJson collects longLiveToken, username,
 * retryLater and sessionToken with a "set" flag for each, skipping unknown keys. It then creates
 * the object with its no-argument constructor and assigns only the properties whose keys appeared.
 * toJson writes all four keys in a fixed order.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SignUpResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignUpResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("longLiveToken",
      "username", "retryLater", "sessionToken")

  /**
   * This single String adapter handles longLiveToken, username and sessionToken alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "longLiveToken")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "retryLaterValue")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SignUpResponse").append(')') }

  override fun fromJson(reader: JsonReader): SignUpResponse {
    var longLiveToken: String? = null
    var username: String? = null
    var retryLaterValue: Int? = null
    var sessionTokenValue: String? = null
    var longLiveToken_set = false
    var username_set = false
    var retryLaterValue_set = false
    var sessionTokenValue_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there. A
      // repeated key is read again, so the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          longLiveToken = stringAdapter.fromJson(reader)
          longLiveToken_set = true
          }
        1 -> {
          username = stringAdapter.fromJson(reader)
          username_set = true
          }
        2 -> {
          retryLaterValue = integerAdapter.fromJson(reader)
          retryLaterValue_set = true
          }
        3 -> {
          sessionTokenValue = stringAdapter.fromJson(reader)
          sessionTokenValue_set = true
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }
    reader.endObject()
    val result = SignUpResponse()
    // A key that appeared with a JSON null still sets its flag, so null is assigned. A missing key
    // leaves the value the constructor set.
    if (longLiveToken_set) {
      result.longLiveToken = longLiveToken
    }
    if (username_set) {
      result.username = username
    }
    if (retryLaterValue_set) {
      result.retryLaterValue = retryLaterValue
    }
    if (sessionTokenValue_set) {
      result.sessionTokenValue = sessionTokenValue
    }
    return result
  }

  override fun toJson(writer: JsonWriter, `value`: SignUpResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("longLiveToken")
    stringAdapter.toJson(writer, `value`.longLiveToken)
    writer.name("username")
    stringAdapter.toJson(writer, `value`.username)
    // The JSON keys are retryLater and sessionToken, although the properties are named
    // retryLaterValue and sessionTokenValue.
    writer.name("retryLater")
    integerAdapter.toJson(writer, `value`.retryLaterValue)
    writer.name("sessionToken")
    stringAdapter.toJson(writer, `value`.sessionTokenValue)
    writer.endObject()
  }
}
