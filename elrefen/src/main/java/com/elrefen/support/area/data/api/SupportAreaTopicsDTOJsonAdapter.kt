/*
 * Converts SupportAreaTopicsDTO to and from JSON, reading only the supportTopics key and skipping
 * all others. Because supportTopics has a default, fromJson records in a bit mask whether the key
 * appeared. It then calls either the normal constructor or Kotlin's synthetic defaults
 * constructor, which it finds by reflection on first need and then caches.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SupportAreaTopicsDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SupportAreaTopicsDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("supportTopics")

    private val supportTopicsAdapter: JsonAdapter<List<SupportAreaTopicDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SupportAreaTopicDTO::class.java,
        ),
        emptySet(),
        "supportTopics",
    )

    @Volatile
    private var constructor: Constructor<SupportAreaTopicsDTO>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SupportAreaTopicsDTO)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SupportAreaTopicsDTO {
        reader.beginObject()
        var supportTopics: List<SupportAreaTopicDTO>? = null
        // A set bit 0 means supportTopics has not been read and still needs its default, so the
        // mask starts with all bits set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    supportTopics = supportTopicsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("supportTopics", "supportTopics", reader)
                    // Clearing bit 0 marks the key as read and turns the mask from -1 into
                    // 0xfffffffe. A JSON null for the list throws before this line runs.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a payload that contains supportTopics leaves mask0 at 0xfffffffe, so the
        // plain constructor runs. Without the key, mask0 stays -1 and the reflective path applies
        // the listOf() default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SupportAreaTopicsDTO(
                supportTopics = supportTopics as List<SupportAreaTopicDTO>,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<SupportAreaTopicsDTO> = this.constructor
                ?: SupportAreaTopicsDTO::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructor = it }
            // The null list together with the set bit 0 makes the synthetic constructor use the
            // default, and the final null fills its marker parameter.
            localConstructor.newInstance(
                supportTopics,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SupportAreaTopicsDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("supportTopics")
        supportTopicsAdapter.toJson(writer, value.supportTopics)
        writer.endObject()
    }
}
