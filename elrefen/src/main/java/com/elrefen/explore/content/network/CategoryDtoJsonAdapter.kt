/*
 * Converts CategoryDto to and from JSON with Moshi, reading id, name and asset in any order and
 * skipping unknown names. Values are held in locals until the closing brace, so the required
 * fields are checked only after the whole object has been read.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryDto>() {
    /**
     * Indices 0 to 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "asset")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Nullable type: a JSON null and an absent asset both leave asset null.
     */
    private val assetAdapter: JsonAdapter<AssetDto?> = moshi.adapter(AssetDto::class.java, emptySet(),
            "asset")

    /**
     * 33 is the exact length: 21 characters of prefix, 11 for CategoryDto and one parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("CategoryDto").append(')') }

    override fun fromJson(reader: JsonReader): CategoryDto {
        var id: String? = null
        var name: String? = null
        var asset: AssetDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An id that is present but null fails here; an absent id fails below with
                // missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                2 -> asset = assetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            asset = asset
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("asset")
        assetAdapter.toJson(writer, value_.asset)
        writer.endObject()
    }
}
