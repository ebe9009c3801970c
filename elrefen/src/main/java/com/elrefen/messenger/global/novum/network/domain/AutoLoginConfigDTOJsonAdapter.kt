/*
 * Reads and writes AutoLoginConfigDTO as a JSON object with keys supported, url and type. fromJson
 * matches each key against options and decodes it with a boolean or nullable-string adapter
 * obtained from the Moshi instance. It records in a bitmask which keys appeared, and that mask
 * decides between the plain constructor and a cached reflective constructor that fills in
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.elrefen.messenger.global.novum.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoLoginConfigDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AutoLoginConfigDTO>() {

    /**
     * selectName returns indexes 0, 1 and 2 in this key order, and those indexes match mask bits
     * 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("supported",
            "url",
            "type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSupported")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * Caches the defaults constructor after the first lookup. Threads that race on first use may
     * each look it up, and any of the stored references works.
     */
    @Volatile
    private var constructorRef: Constructor<AutoLoginConfigDTO>? = null

    override fun fromJson(reader: JsonReader): AutoLoginConfigDTO {
        // Starts at false and is only ever assigned non-null values, so the later !! cannot fail.
        var isSupported: Boolean? = false

        reader.beginObject()
        var url: String? = null
        var type: String? = null
        // -1 has every bit set, and each key that is found clears its own bit, so a bit still set
        // marks a parameter that must take its default. A repeated key overwrites the earlier
        // value and leaves its bit cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name is none of the three keys, so the name and its whole value are
                    // skipped to keep the reader positioned at the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected for this non-null property, and the error names both
                    // the property and the JSON key.
                    isSupported = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSupported", "supported", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Equals ~7, meaning all three bits are cleared and every key was present. For example, if
        // only supported is present, the mask stays 0xFFFFFFFE, the reflective path runs, and url
        // and type come out null.
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters have default values
            return AutoLoginConfigDTO(
                    isSupported!!,
                    url,
                    type
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val constructor = this.constructorRef ?:
            AutoLoginConfigDTO::class.java.getDeclaredConstructor(
/* isSupported: */
                    Boolean::class.javaPrimitiveType,
/* url: */
                    String::class.java,
/* type: */
                    String::class.java,
/* mask: */
                    Integer.TYPE,
/* default mask: */
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which passed values to replace with defaults, and the
            // trailing null fills the marker parameter.
            return constructor.newInstance(isSupported,
                    url, type, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AutoLoginConfigDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the same order as options, including url and type
        // when they are null.
        writer.beginObject()
        writer.name("supported")
        booleanAdapter.toJson(writer, value.isSupported)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is exactly the length of the fixed label.
        return buildString(40) {
            append("GeneratedJsonAdapter(AutoLoginConfigDTO)")
        }
    }
}
