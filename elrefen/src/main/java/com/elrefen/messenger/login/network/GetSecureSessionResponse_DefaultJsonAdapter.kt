/*
 * Converts GetSecureSessionResponse.Default to and from a JSON object with five limit fields: four
 * single ints and one int array. fromJson gathers each recognised key into a nullable local. It
 * then builds a default instance and overwrites only the fields the JSON supplied, so absent keys
 * keep the constructor's values. toJson always writes all five keys in the same fixed order.
 */
package com.elrefen.messenger.login.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for [GetSecureSessionResponse.Default].
 */
class GetSecureSessionResponse_DefaultJsonAdapter(moshi: Moshi) : JsonAdapter<GetSecureSessionResponse.Default>() {
  /**
   * selectName returns these positions and the when branches depend on them, from
   * groupCreatedMaxCount at 0 to sendingMessageRetryTimeoutInSeconds at 4, so reordering here
   * means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupCreatedMaxCount",
      "groupMemberMaxCount", "groupTitleMaxLength", "photoMaxSize",
      "sendingMessageRetryTimeoutInSeconds")

  /**
   * This one Int adapter serves all four integer fields.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(),
      "groupCreatedMaxCount")

  private val intArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java, emptySet(),
      "photoMaxSize")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetSecureSessionResponse.Default").append(')')
  }

  override fun fromJson(reader: JsonReader): GetSecureSessionResponse.Default {
    var groupCreatedMaxCount: Int? = null
    var groupMemberMaxCount: Int? = null
    var groupTitleMaxLength: Int? = null
    var photoMaxSize: IntArray? = null
    var sendingMessageRetryTimeoutInSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key that is not in options without consuming it, so that
      // branch must skip both the name and its value before the loop continues.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws through Util.unexpectedNull instead of falling back to
            // the default, while a missing key just leaves the local null.
            groupCreatedMaxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupCreatedMaxCount", "groupCreatedMaxCount", reader)
        }
        1 -> {
            groupMemberMaxCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupMemberMaxCount", "groupMemberMaxCount", reader)
        }
        2 -> {
            groupTitleMaxLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupTitleMaxLength", "groupTitleMaxLength", reader)
        }
        3 -> {
            photoMaxSize = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoMaxSize", "photoMaxSize", reader)
        }
        4 -> {
            sendingMessageRetryTimeoutInSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendingMessageRetryTimeoutInSeconds", "sendingMessageRetryTimeoutInSeconds", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"groupMemberMaxCount": 50} yields a default instance with only
    // groupMemberMaxCount changed to 50.
    val result = GetSecureSessionResponse.Default()
    result.groupCreatedMaxCount = groupCreatedMaxCount ?: result.groupCreatedMaxCount
    result.groupMemberMaxCount = groupMemberMaxCount ?: result.groupMemberMaxCount
    result.groupTitleMaxLength = groupTitleMaxLength ?: result.groupTitleMaxLength
    result.photoMaxSize = photoMaxSize ?: result.photoMaxSize
    result.sendingMessageRetryTimeoutInSeconds = sendingMessageRetryTimeoutInSeconds ?: result.sendingMessageRetryTimeoutInSeconds
    return result
  }

  /**
   * A null value is rejected; callers that need null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: GetSecureSessionResponse.Default?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupCreatedMaxCount")
    intAdapter.toJson(writer, value_.groupCreatedMaxCount)
    writer.name("groupMemberMaxCount")
    intAdapter.toJson(writer, value_.groupMemberMaxCount)
    writer.name("groupTitleMaxLength")
    intAdapter.toJson(writer, value_.groupTitleMaxLength)
    writer.name("photoMaxSize")
    intArrayAdapter.toJson(writer, value_.photoMaxSize)
    writer.name("sendingMessageRetryTimeoutInSeconds")
    intAdapter.toJson(writer, value_.sendingMessageRetryTimeoutInSeconds)
    writer.endObject()
  }
}
