/*
 * Moshi adapter that reads and writes HeroCard as a JSON object. fromJson matches each key against
 * the option list and decodes the value with the delegate for its type. It then applies the
 * decoded values to a HeroCard built with no arguments: nullable properties are set only if their
 * key was seen, and buttons replaces the default empty list only when a list was read. toJson
 * writes all six keys in alphabetical order. The list, string and CardAction delegates are
 * obtained from the Moshi instance when the adapter is constructed.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HeroCardJsonAdapter(moshi: Moshi) : JsonAdapter<HeroCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buttons", "images", "subtitle", "tap",
            "text", "title")

    /**
     * MutableList::class.java is java.util.List, so this requests an adapter for List<CardAction>;
     * the declared type is non-null because buttons may never be null.
     */
    private val buttonsAdapter: JsonAdapter<List<CardAction>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, CardAction::class.java), setOf<Nothing>(), "buttons")

    private val imagesAdapter: JsonAdapter<List<CardImage>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, CardImage::class.java), setOf<Nothing>(), "images")

    /**
     * One adapter serves subtitle, text and title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Nothing>(), "subtitle")

    private val tapAdapter: JsonAdapter<CardAction?> = moshi.adapter(CardAction::class.java, setOf<Nothing>(), "tap")

    /**
     * Capacity 30 is the label length: 20 + 1 + 8 for HeroCard + 1.
     */
    override fun toString(): String = buildString(capacity = 30) { append("GeneratedJsonAdapter(HeroCard)") }

    override fun fromJson(reader: JsonReader): HeroCard? {
        // buttons needs no presence flag, because a JSON null for it throws below, so a non-null
        // value alone shows that the key was read.
        var buttons: List<CardAction>? = null
        var images: List<CardImage>? = null
        var subtitle: String? = null
        var tap: CardAction? = null
        var text: String? = null
        var title: String? = null
        var booleanImages = false
        var booleanSubtitle = false
        var booleanTap = false
        var booleanText = false
        var booleanTitle = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null here stops decoding with Moshi's unexpected-null error, because
                    // the property cannot hold null.
                    buttons = this.buttonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons", "buttons", reader)
                }
                1 -> {
                    images = this.imagesAdapter.fromJson(reader)
                    booleanImages = true
                }
                2 -> {
                    subtitle = this.stringAdapter.fromJson(reader)
                    booleanSubtitle = true
                }
                3 -> {
                    tap = this.tapAdapter.fromJson(reader)
                    booleanTap = true
                }
                4 -> {
                    text = this.stringAdapter.fromJson(reader)
                    booleanText = true
                }
                5 -> {
                    title = this.stringAdapter.fromJson(reader)
                    booleanTitle = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = HeroCard(
        )
        // A missing buttons key leaves the constructor's empty list. For example, {"title":"Hi"}
        // gives buttons [] and title Hi, with every other property null.
        result.buttons = buttons ?: result.buttons
        if (booleanImages) {
            result.images = images
        }
        if (booleanSubtitle) {
            result.subtitle = subtitle
        }
        if (booleanTap) {
            result.tap = tap
        }
        if (booleanText) {
            result.text = text
        }
        if (booleanTitle) {
            result.title = title
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: HeroCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttons")
        // buttons is always written as an array, possibly empty, since it cannot be null.
        this.buttonsAdapter.toJson(writer, value_.buttons)
        writer.name("images")
        this.imagesAdapter.toJson(writer, value_.images)
        writer.name("subtitle")
        this.stringAdapter.toJson(writer, value_.subtitle)
        writer.name("tap")
        this.tapAdapter.toJson(writer, value_.tap)
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
