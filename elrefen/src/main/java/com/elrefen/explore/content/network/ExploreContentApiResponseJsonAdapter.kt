/*
 * Reads and writes ExploreContentApiResponse, whose three properties all have Kotlin defaults.
 * fromJson records in a bitmask which keys appeared. When all three appeared it calls the primary
 * constructor directly. Otherwise it looks up the defaults-aware constructor once, caches it in
 * constructorRef and passes the mask so that absent properties take their defaults. toJson writes
 * all three keys in a fixed order.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExploreContentApiResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ExploreContentApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available",
        "notAvailableReason", "content")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "available")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "notAvailableReason")

    private val contentAdapter: JsonAdapter<ContentDto?> = moshi.adapter(ContentDto::class.java,
        emptySet(), "content")

    override fun toString(): String =
        buildString {
            insert(0, "GeneratedJsonAdapter(ExploreContentApiResponse)")
        }

    override fun fromJson(reader: JsonReader): ExploreContentApiResponse {
        // Starts as false, but when the key is absent the constructor's default applies rather
        // than this value.
        var available: Boolean? = false
        var notAvailableReason: String? = null
        var content: ContentDto? = null

        // Every bit starts set. Bit 0 stands for available, bit 1 for notAvailableReason and bit 2
        // for content, and each bit is cleared when its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    available = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("available", "available", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // Unlike available, an explicit JSON null is accepted here, and the bit is
                    // still cleared.
                    notAvailableReason = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    content = contentAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is the mask with only the low three bits cleared, which means every key was
        // present. Example: if only available is in the input, mask becomes -1 and not 1, which is
        // 0xfffffffe. The else branch then runs, and the set bits 1 and 2 tell the constructor to
        // give the other two properties their null defaults.
        return if (mask == 0xfffffff8.toInt()) {
            ExploreContentApiResponse(
                available = available as Boolean,
                notAvailableReason = notAvailableReason,
                content = content
            )
        } else {
            // The constructor overload that ends in an Int mask and
            // Util.DEFAULT_CONSTRUCTOR_MARKER is looked up by reflection once and reused after
            // that. The trailing null fills the marker argument.
            val KotlinJsonAdapter = constructorRef ?: ExploreContentApiResponse::class.java.getDeclaredConstructor(Boolean::class.java, String::class.java, ContentDto::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also{this.constructorRef = it}
            KotlinJsonAdapter.newInstance(
                available,
                notAvailableReason,
                content,
                mask,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<ExploreContentApiResponse>? = null

    override fun toJson(writer: JsonWriter, value_: ExploreContentApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.name("notAvailableReason")
        stringAdapter.toJson(writer, value_.notAvailableReason)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
