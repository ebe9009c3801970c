/*
 * Reads and writes the JSON object with "title" and "content" keys for
 * ExploreLoyaltyDetailApiResponse. Each value is handed to an adapter taken from the Moshi
 * instance passed in. fromJson records which keys it saw in a bit mask. It then uses that mask to
 * choose between the plain constructor and a reflective defaults constructor, which is looked up
 * once and kept in a volatile field. toJson always writes both keys, title first.
 */
package com.elrefen.explore.detail.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExploreLoyaltyDetailApiResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExploreLoyaltyDetailApiResponse>() {
    /**
     * Order matters here, because selectName returns 0 for "title" and 1 for "content", and the
     * when branches in fromJson depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val contentAdapter: JsonAdapter<DetailContentDto.LoyaltyDetailContentDto> = 
        moshi.adapter(DetailContentDto.LoyaltyDetailContentDto::class.java, emptySet(),
        "content")

    /**
     * Holds the reflective constructor after its first lookup. Two threads may both look it up,
     * and the last write is the one kept.
     */
    @Volatile
    private var cachedConstructor: Constructor<ExploreLoyaltyDetailApiResponse>? = null

    /**
     * The capacity of 53 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 31 for
     * the type name and 1 for ")".
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ExploreLoyaltyDetailApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ExploreLoyaltyDetailApiResponse {
        var title: String? = null
        var content: DetailContentDto.LoyaltyDetailContentDto? = null
        // Starts with every bit set; reading title clears bit 0 and reading content clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. If only title was present, mask0 is 0xfffffffe,
        // so the else branch runs. It passes content as null with bit 1 still set, which tells the
        // Kotlin defaults constructor to supply that parameter itself.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ExploreLoyaltyDetailApiResponse(
                title = title!!,
                content = content!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExploreLoyaltyDetailApiResponse> =
                this.cachedConstructor ?: ExploreLoyaltyDetailApiResponse::class.java.getDeclaredConstructor(String::class.java,
                DetailContentDto.LoyaltyDetailContentDto::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                title,
                content,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExploreLoyaltyDetailApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
