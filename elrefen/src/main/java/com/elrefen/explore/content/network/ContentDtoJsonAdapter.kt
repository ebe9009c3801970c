/*
 * Reads and writes a ContentDto as a JSON object with two required list properties, categories and
 * modules. Each list goes through an adapter for List<CategoryDto> or List<ModuleDto> that is
 * fetched once in the constructor from the Moshi instance passed in, so how elements are parsed
 * depends on the adapters that instance holds. fromJson fills nullable locals while walking the
 * object and builds the ContentDto only after the closing brace. A list that is missing or null
 * therefore fails the whole read, while keys it does not know are skipped.
 */
package com.elrefen.explore.content.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDto>() {
    /**
     * Positions here are the indexes that selectName returns: 0 for categories and 1 for modules,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "modules")

    private val categoriesAdapter: JsonAdapter<List<CategoryDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDto::class.java),
            emptySet(), "categories")

    private val modulesAdapter: JsonAdapter<List<ModuleDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ModuleDto::class.java), emptySet(),
            "modules")

    override fun toString(): String =
        buildString {
            insert(0, "GeneratedJsonAdapter(ContentDto)")
        }

    override fun fromJson(reader: JsonReader): ContentDto {
        reader.beginObject()
        var categories: List<CategoryDto>? = null
        var modules: List<ModuleDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice in the input it is read again, and the later value
                // replaces the earlier one.
                0 -> categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
                1 -> modules = modulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modules", "modules", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentDto(
            categories = categories ?: throw Util.missingProperty("categories", "categories",
                reader),
            modules = modules ?: throw Util.missingProperty("modules", "modules", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.name("modules")
        modulesAdapter.toJson(writer, value_.modules)
        writer.endObject()
    }
}
