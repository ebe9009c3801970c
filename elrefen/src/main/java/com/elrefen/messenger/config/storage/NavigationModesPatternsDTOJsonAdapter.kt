/*
 * Converts NavigationModesPatternsDTO to and from a JSON object whose modes and patterns keys are
 * both required. Each key is decoded by an adapter obtained from moshi for its parameterized list
 * type, and unknown names are skipped. fromJson collects values while reading and builds the DTO
 * only after endObject, so a missing key is reported at that point. toJson writes both keys.
 */
package com.elrefen.messenger.config.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NavigationModesPatternsDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NavigationModesPatternsDTO>() {

    /**
     * selectName returns 0 for modes, 1 for patterns and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("modes",
            "patterns")

    private val modesAdapter: JsonAdapter<List<WebNavigationModeStorageDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            WebNavigationModeStorageDTO::class.java), emptySet(), "modes")

    /**
     * Each patterns entry is a set of strings, so the JSON arrays inside the outer array decode
     * into sets.
     */
    private val patternsAdapter: JsonAdapter<List<Set<String>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(Set::class.java, String::class.java)), emptySet(),
            "patterns")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("NavigationModesPatternsDTO").append(')') }

    override fun fromJson(reader: JsonReader): NavigationModesPatternsDTO {
        // Null here means the key has not been read yet; a repeated key replaces the earlier
        // value.
        var modes: List<WebNavigationModeStorageDTO>? = null
        var patterns: List<Set<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    modes = modesAdapter.fromJson(reader)
                    // A JSON null value throws at once, separately from the missing-key error
                    // below.
                    if (modes == null) {
                        throw Util.unexpectedNull("modes", "modes", reader)
                    }
                }
                1 -> {
                    patterns = patternsAdapter.fromJson(reader)
                    if (patterns == null) {
                        throw Util.unexpectedNull("patterns", "patterns", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither property has a default, so either key being absent throws missingProperty, even
        // when the other key was read.
        return NavigationModesPatternsDTO(
            modes = modes ?: throw Util.missingProperty("modes", "modes", reader),
            patterns = patterns ?: throw Util.missingProperty("patterns", "patterns", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NavigationModesPatternsDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("modes")
        modesAdapter.toJson(writer, value.modes)
        writer.name("patterns")
        patternsAdapter.toJson(writer, value.patterns)
        writer.endObject()
    }
}
