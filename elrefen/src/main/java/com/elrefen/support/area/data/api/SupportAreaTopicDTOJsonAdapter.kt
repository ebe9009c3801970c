/*
 * Converts SupportAreaTopicDTO to and from JSON with Moshi, using string and list adapters that
 * are fetched once when the adapter is built. fromJson walks the object's keys, matches each one
 * to an index in the options table, and keeps the last value for a repeated key. toJson writes all
 * four names in a fixed order. Subtopics are read and written through Moshi's
 * List<SupportAreaTopicDTO> adapter, which recurses into the same topic shape.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SupportAreaTopicDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SupportAreaTopicDTO>() {
    /**
     * Each position here is the index that selectName returns (title 0, url 1, category 2,
     * subTopics 3), so this order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "url",
        "category",
        "subTopics",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * This adapter also serves category, because both fields are nullable strings.
     */
    private val urlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val subTopicsAdapter: JsonAdapter<List<SupportAreaTopicDTO>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SupportAreaTopicDTO::class.java,
        ),
        emptySet(),
        "subTopics",
    )

    override fun toString(): String = "GeneratedJsonAdapter(SupportAreaTopicDTO)"

    override fun fromJson(reader: JsonReader): SupportAreaTopicDTO {
        reader.beginObject()
        var title: String? = null
        var url: String? = null
        var category: String? = null
        var subTopics: List<SupportAreaTopicDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for title throws here, while a title that is missing
                // entirely throws later, when the object is built.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )
                1 -> url = urlAdapter.fromJson(reader)
                2 -> category = urlAdapter.fromJson(reader)
                3 -> subTopics = subTopicsAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key makes selectName return -1, and both its name and its value
                    // must be consumed before the loop can reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SupportAreaTopicDTO(
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader,
            ),
            url = url,
            category = category,
            subTopics = subTopics,
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportAreaTopicDTO?) {
        if (value == null) {
            // A null value is rejected here, so callers that need null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("category")
        urlAdapter.toJson(writer, value.category)
        writer.name("subTopics")
        subTopicsAdapter.toJson(writer, value.subTopics)
        writer.endObject()
    }
}
