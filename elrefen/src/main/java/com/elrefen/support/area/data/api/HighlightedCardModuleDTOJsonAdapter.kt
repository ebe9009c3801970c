/*
 * Converts HighlightedCardModuleDTO to and from a JSON object with seven string keys. Five of them
 * (title, subtitle, button, buttonStyle, url) are required and non-null and go through one string
 * adapter. imageType and imageStyle are optional and share a nullable adapter. fromJson collects
 * values into locals while walking the object, skipping unknown keys, and checks the required ones
 * only when constructing the DTO. toJson writes all seven keys in a fixed order and rejects a null
 * DTO.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HighlightedCardModuleDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HighlightedCardModuleDTO>() {
    /**
     * Each key's index in this list must match its branch number in fromJson; for example
     * imageStyle is 5 and url is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "button",
            "buttonStyle", "imageType", "imageStyle", "url")

    /**
     * A single adapter serves title, subtitle, button, buttonStyle and url; each result is
     * null-checked at the call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Typed as nullable and used for both imageType and imageStyle, which are the only fields read
     * without a null check.
     */
    private val imageTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageType")

    /**
     * The capacity of 46 matches the result exactly: 21 for "GeneratedJsonAdapter(", 24 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("HighlightedCardModuleDTO").append(')') }

    override fun fromJson(reader: JsonReader): HighlightedCardModuleDTO {
        var title: String? = null
        var subtitle: String? = null
        var button: String? = null
        var buttonStyle: String? = null
        var imageType: String? = null
        var imageStyle: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                1 -> subtitle = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> button = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("button", "button", reader)
                3 -> buttonStyle = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("buttonStyle", "buttonStyle", reader)
                // A missing or null imageType simply leaves the local null, and the same holds for
                // imageStyle on the next branch.
                4 -> imageType = this.imageTypeAdapter.fromJson(reader)
                5 -> imageStyle = this.imageTypeAdapter.fromJson(reader)
                6 -> url = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown keys are skipped as a name-and-value pair so the loop stays aligned
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Runs after endObject. For example, an object with title, subtitle, button and url but no
        // buttonStyle fails here naming buttonStyle, while absent imageType and imageStyle just
        // become null.
        return HighlightedCardModuleDTO(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                button = button ?: throw Util.missingProperty("button", "button", reader),
                buttonStyle = buttonStyle ?: throw Util.missingProperty("buttonStyle",
                        "buttonStyle", reader),
                imageType = imageType,
                imageStyle = imageStyle,
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HighlightedCardModuleDTO?) {
        // Null input throws instead of writing a JSON null; the nullSafe wrapper is the way to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value_.subtitle)
        writer.name("button")
        this.stringAdapter.toJson(writer, value_.button)
        writer.name("buttonStyle")
        this.stringAdapter.toJson(writer, value_.buttonStyle)
        // The nullable adapter receives imageType and imageStyle as they are, so null values are
        // passed on rather than rejected.
        writer.name("imageType")
        this.imageTypeAdapter.toJson(writer, value_.imageType)
        writer.name("imageStyle")
        this.imageTypeAdapter.toJson(writer, value_.imageStyle)
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
