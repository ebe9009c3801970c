/*
 * Converts GetExploreContentApiRequest to and from a JSON object with two required keys, context
 * and filters. Each key's value goes to an adapter fetched once from the Moshi instance in the
 * constructor. Reading stores both values while streaming through the object and builds the
 * request only after endObject, so a missing key is reported only once the whole object has been
 * consumed.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elrefen.explore.content.network.GetExploreContentApiRequest.ContentFilterDto
import com.elrefen.explore.content.network.GetExploreContentApiRequest.ContextDto

public class GetExploreContentApiRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetExploreContentApiRequest>() {
  /**
   * Order matters here: selectName returns 0 for context and 1 for filters, matching the when
   * branches below, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context", "filters")

  private val contextAdapter: JsonAdapter<ContextDto> =
      moshi.adapter(ContextDto::class.java, emptySet(), "context")

  private val filtersAdapter: JsonAdapter<ContentFilterDto> =
      moshi.adapter(ContentFilterDto::class.java, emptySet(), "filters")

  public override fun fromJson(reader: JsonReader): GetExploreContentApiRequest {
    var context: ContextDto? = null
    var filters: ContentFilterDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> context = contextAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("context", "context", reader)
        1 -> filters = filtersAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("filters", "filters", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null has already failed with unexpectedNull, while an absent key fails here
    // with missingProperty.
    return GetExploreContentApiRequest(
        context = context ?: throw Util.missingProperty("context", "context", reader),
        filters = filters ?: throw Util.missingProperty("filters", "filters", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetExploreContentApiRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    contextAdapter.toJson(writer, value_.context)
    writer.name("filters")
    filtersAdapter.toJson(writer, value_.filters)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetExploreContentApiRequest").append(')') }
}
