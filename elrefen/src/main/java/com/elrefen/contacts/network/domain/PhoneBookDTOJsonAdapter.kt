/*
 * Converts PhoneBookDTO to and from JSON, where every field is optional and falls back to the
 * class default when its key is absent. Reading records in a bit mask which keys appeared. When
 * all six appeared it calls the constructor directly; otherwise it calls Kotlin's default-argument
 * constructor by reflection, so the class's own defaults fill the gaps. Writing emits all six keys
 * in declaration order.
 */
package com.elrefen.contacts.network.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneBookDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneBookDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isLocal", "name", "description", "hash", "updateTimestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isLocal")

    /**
     * Declared nullable so that name, description and hash accept JSON null without error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "updated")

    /**
     * Caches the reflected default-argument constructor, which is looked up on the first partial
     * object; Volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PhoneBookDTO>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PhoneBookDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): PhoneBookDTO {
        var id: Int? = 0
        var isLocal: Boolean? = false
        var name: String? = null
        var description: String? = null
        var hash: String? = null
        var updated: Long? = 0L
        // Starts with all bits set. Each key that is read clears its own bit, from 1 for id
        // through 32 for updateTimestamp, so a bit that is still set means use the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    isLocal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocal", "isLocal",
                            reader)
                    mask = mask and 2.inv()
                }

                // A JSON null name still clears its bit and passes null explicitly, which matches
                // the default.
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    hash = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    updated = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
                            "updateTimestamp", reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has its low six bits clear, meaning all six keys were read. The non-null
        // assertions hold because each local began non-null and only non-null values replace it.
        if (mask == 0xffffffc0.toInt()) {
            return PhoneBookDTO(
                    id = id!!,
                    isLocal = isLocal!!,
                    name = name,
                    description = description,
                    hash = hash,
                    updated = updated!!
            )
        } else {
            // The parameters mirror Kotlin's synthetic default constructor: the six properties,
            // then an Int mask, then a DefaultConstructorMarker.
            val localConstructor: Constructor<PhoneBookDTO> = this.constructorRef ?:
                PhoneBookDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: if only id and name are present, the mask is 0xfffffffa, so isLocal,
            // description, hash and updated take the class defaults.
            return localConstructor.newInstance(id, isLocal, name, description, hash, updated, mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PhoneBookDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("isLocal")
        booleanAdapter.toJson(writer, value.isLocal)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("updateTimestamp")
        longAdapter.toJson(writer, value.updated)
        writer.endObject()
    }
}
