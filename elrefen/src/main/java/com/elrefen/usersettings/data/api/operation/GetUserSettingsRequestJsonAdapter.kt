/*
 * Reads and writes GetUserSettingsRequest as a JSON object with one key, "list", and hands the
 * string list itself to a Moshi list adapter. fromJson records in a bitmask whether "list"
 * appeared. If it did, the public constructor is called directly. If not, Kotlin's
 * default-arguments constructor is looked up by reflection on first use, cached in a volatile
 * field, and passed the mask so the declared default list is applied.
 */
package com.elrefen.usersettings.data.api.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for JSON de/serialization of GetUserSettingsRequest.
 */
class GetUserSettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserSettingsRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The raw type is MutableList, which is java.util.List at runtime, so it matches the
     * property's List<String>; "list" names the property in Moshi error messages.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ),
        emptySet<Annotation>(),
        "list"
    )

    @Volatile
    private var constructorRef: Constructor<GetUserSettingsRequest>? = null

    override fun fromJson(reader: JsonReader): GetUserSettingsRequest {
        var list: List<String>? = null

        // In Kotlin's default mask a set bit means "use the default", so -1 starts with every
        // parameter defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list",
                        "list",
                        reader
                    )
                    // Clearing bit 0 turns -1 into -2 and marks "list" as supplied.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the key was read and its value was non-null, so list!! cannot fail
        // here.
        return if (mask0 == -2) {
            GetUserSettingsRequest(
                list = list!!
            )
        } else {
            // The reflective lookup runs only while constructorRef is still null; later calls
            // reuse the cached constructor.
            val localConstructor: Constructor<GetUserSettingsRequest> =
                this.constructorRef
                    ?: GetUserSettingsRequest::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // When "list" is absent, list is null and bit 0 of the mask is still set, so the
            // constructor substitutes ["userSettings"].
            localConstructor.newInstance(
                list,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetUserSettingsRequest?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("GetUserSettingsRequest").append(')')
        }
    }
}
