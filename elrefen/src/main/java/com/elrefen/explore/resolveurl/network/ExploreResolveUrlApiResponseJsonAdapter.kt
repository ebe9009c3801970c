/*
 * Reads and writes ExploreResolveUrlApiResponse as a JSON object with one optional url string.
 * While reading, a bitmask records whether url was present. If it was, the normal constructor is
 * called. If not, the Kotlin synthetic defaults constructor is looked up by reflection, cached,
 * and given the mask so it knows which parameter to default.
 */
package com.elrefen.explore.resolveurl.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Json Adapter generated with Moshi
 */
class ExploreResolveUrlApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExploreResolveUrlApiResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    /**
     * Caches the reflective constructor. It is volatile so other threads see the cached lookup,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ExploreResolveUrlApiResponse>? = null

    override fun toString() =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("ExploreResolveUrlApiResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): ExploreResolveUrlApiResponse {
        reader.beginObject()
        var url: String? = null
        // All bits start set, and a set bit 0 means url still needs its default.
        var mask0 = -1
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    // Clears bit 0, so once url has been read the mask is 0xfffffffe, which is -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"url":"a"} leaves the mask at -2 and takes the direct call, while {}
        // leaves it at -1 and takes the defaults constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ExploreResolveUrlApiResponse(
                url = url as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ExploreResolveUrlApiResponse> =
            this.constructorRef ?: ExploreResolveUrlApiResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{ this.constructorRef = it }
            // url is null when it was absent, and the mask's set bit 0 makes the constructor use
            // the default instead.
            localConstructor.newInstance(
                url,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExploreResolveUrlApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
