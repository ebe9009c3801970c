/*
 * Reads and writes CollisionAppsDTO as a JSON object with appPackageName and interceptableNumbers
 * keys. fromJson walks the object, matches names against options by index, fills two nullable
 * locals and skips unknown keys. It builds the DTO only after endObject, once both values are
 * confirmed present. toJson writes the two keys in a fixed order through the string and list
 * adapters.
 */
package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CollisionAppsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CollisionAppsDTO>()
 {
    private val options: JsonReader.Options = JsonReader.Options.of("appPackageName",
        "interceptableNumbers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "appPackageName")

    /**
     * Moshi resolves List<String> from a parameterized type, because the erased List class alone
     * cannot carry the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "interceptableNumbers")

    /**
     * The capacity 38 equals the length of GeneratedJsonAdapter(CollisionAppsDTO): 21 + 16 + 1.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("CollisionAppsDTO").append(')') }

    public override fun fromJson(reader: JsonReader): CollisionAppsDTO = reader.run {
        var appPackageName_: String? = null
        var interceptableNumbers_: List<String>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> appPackageName_ = stringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("appPackageName", "appPackageName", this)
                1 -> interceptableNumbers_ = listOfStringAdapter.fromJson(this) ?: throw
                        Util.unexpectedNull("interceptableNumbers", "interceptableNumbers", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // A missing key throws here, so {"appPackageName":"x"} fails on interceptableNumbers,
        // while a JSON null for either key fails earlier inside the loop.
        return CollisionAppsDTO(
            appPackageName = appPackageName_ ?: throw Util.missingProperty("appPackageName",
                    "appPackageName", this),
            interceptableNumbers = interceptableNumbers_ ?: throw
                    Util.missingProperty("interceptableNumbers", "interceptableNumbers", this)
        )
    }

     override fun toJson(writer: JsonWriter, value_: CollisionAppsDTO?): Unit {
        // A null value throws instead of writing JSON null, so callers that need null output must
        // use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            writer.name("appPackageName")
            stringAdapter.toJson(writer, value_.appPackageName)
            writer.name("interceptableNumbers")
            listOfStringAdapter.toJson(writer, value_.interceptableNumbers)
            endObject()
        }
    }
}
