/*
 * Reads and writes UserCentricsConsentsDO as a JSON object with one consents field, and hands the
 * map itself to a Moshi map adapter. Parsing records in a bitmask which fields were present. When
 * consents is absent, it builds the object through the Kotlin default-argument constructor, which
 * it finds by reflection and caches, so the empty-map default applies. Unknown keys are skipped.
 */
package com.lordalin.platform.usercentrics.data.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserCentricsConsentsDOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserCentricsConsentsDO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consents")

    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
            ),
            emptySet(),
            "consents",
        )

    @Suppress("UNCHECKED_CAST")
    @Volatile
    private var constructorRef:
        Constructor<UserCentricsConsentsDO>? =
        null

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("UserCentricsConsentsDO").append(')')
        }

    override fun fromJson(reader: JsonReader): UserCentricsConsentsDO? {
        var consents: Map<String, Boolean>? = null
        // Bit 0 set means consents still needs its default; starting at -1 and clearing bit 0
        // gives -2 once the field has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for consents throws instead of falling back to the default.
                    consents =
                        mapOfStringBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("consents", "consents", reader)
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader lined up on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask0 == -2) {
            return UserCentricsConsentsDO(
                consents = consents!!,
            )
        } else {
            // For input like {} the mask stays -1, so this synthetic constructor receives null
            // plus the mask and fills in emptyMap; a race on the cache at worst looks the
            // constructor up twice.
            val localConstructor: Constructor<UserCentricsConsentsDO> =
                this.constructorRef ?: UserCentricsConsentsDO::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            return localConstructor.newInstance(
                consents,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserCentricsConsentsDO?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("consents")
        mapOfStringBooleanAdapter.toJson(writer, value_.consents)
        writer.endObject()
    }
}
