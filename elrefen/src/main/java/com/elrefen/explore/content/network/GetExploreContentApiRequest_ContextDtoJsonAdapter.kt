/*
 * Converts ContextDto to and from a JSON object with four keys. requestCount, isLastRequest and
 * firstRequestTimestampMillis are required, while cachedContentTimestampMillis may be absent or
 * null. Each key has its own adapter from Moshi. fromJson buffers values in nullable locals and
 * checks the required ones only after endObject, and toJson always writes all four keys in the
 * same order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.explore.content.network.GetExploreContentApiRequest.ContextDto

public class GetExploreContentApiRequest_ContextDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContextDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("requestCount", "isLastRequest",
      "firstRequestTimestampMillis", "cachedContentTimestampMillis")

  /**
   * Int, Boolean and Long here are the primitive Java classes, so their adapters reject a JSON
   * null instead of returning it.
   */
  private val requestCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "requestCount")

  private val isLastRequestAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isLastRequest")

  private val firstRequestTimestampMillisAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "firstRequestTimestampMillis")

  /**
   * javaObjectType asks for the boxed java.lang.Long adapter, which accepts null, so this
   * timestamp can be left unset.
   */
  private val cachedContentTimestampMillisAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "cachedContentTimestampMillis")

  public override fun fromJson(reader: JsonReader): ContextDto {
    var requestCount: Int? = null
    var isLastRequest: Boolean? = null
    var firstRequestTimestampMillis: Long? = null
    var cachedContentTimestampMillis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestCount = requestCountAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requestCount", "requestCount", reader)
        1 -> isLastRequest = isLastRequestAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("isLastRequest", "isLastRequest", reader)
        2 -> firstRequestTimestampMillis = firstRequestTimestampMillisAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("firstRequestTimestampMillis", "firstRequestTimestampMillis", reader)
        // There is no null check here: a JSON null and an absent key both leave this value null in
        // the result.
        3 -> cachedContentTimestampMillis = cachedContentTimestampMillisAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"requestCount":2,"isLastRequest":false} fails with missingProperty for
    // firstRequestTimestampMillis, because the required checks run only after the whole object has
    // been read.
    return ContextDto(
        requestCount = requestCount ?: throw Util.missingProperty("requestCount", "requestCount",
            reader),
        isLastRequest = isLastRequest ?: throw Util.missingProperty("isLastRequest", "isLastRequest",
            reader),
        firstRequestTimestampMillis = firstRequestTimestampMillis ?:
            throw Util.missingProperty("firstRequestTimestampMillis", "firstRequestTimestampMillis",
            reader),
        cachedContentTimestampMillis = cachedContentTimestampMillis
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContextDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestCount")
    requestCountAdapter.toJson(writer, value_.requestCount)
    writer.name("isLastRequest")
    isLastRequestAdapter.toJson(writer, value_.isLastRequest)
    writer.name("firstRequestTimestampMillis")
    firstRequestTimestampMillisAdapter.toJson(writer, value_.firstRequestTimestampMillis)
    // A null cachedContentTimestampMillis is written as a JSON null. With a writer that does not
    // serialize nulls, Moshi drops this name from the output.
    writer.name("cachedContentTimestampMillis")
    cachedContentTimestampMillisAdapter.toJson(writer, value_.cachedContentTimestampMillis)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetExploreContentApiRequest.ContextDto").append(')')
      }
}
