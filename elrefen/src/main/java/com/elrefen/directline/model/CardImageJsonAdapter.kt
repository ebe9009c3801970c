/*
 * Maps CardImage to and from JSON with Moshi, passing the nested tap object to a CardAction
 * adapter obtained from the same Moshi instance. fromJson records each known key's value with a
 * seen flag and skips unknown keys. After the object closes, it sets only the seen fields on a new
 * CardImage. toJson always emits alt, tap and url in that order.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardImageJsonAdapter(moshi: Moshi) : JsonAdapter<CardImage>() {
    /**
     * Alphabetical order here fixes the indices 0 to 2 that fromJson's branches expect: alt is 0,
     * tap is 1 and url is 2.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("alt", "tap", "url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "alt")

    /**
     * The lookup goes through Moshi, so a tap object is parsed by whatever adapter is registered
     * there for CardAction.
     */
    private val cardActionAdapter: JsonAdapter<CardAction?> =
            moshi.adapter(CardAction::class.java, emptySet(), "tap")

    /**
     * The capacity 31 equals the length of "GeneratedJsonAdapter(CardImage)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(CardImage)")
    }

    /**
     * A tap given as JSON null is still flagged, so it sets tap to null rather than being treated
     * as absent.
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): CardImage {
        var _alt: String? = null
        var _tap: CardAction? = null
        var _url: String? = null

        var _fieldValid_alt = false
        var _fieldValid_tap = false
        var _fieldValid_url = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _alt = stringAdapter.fromJson(reader)
                    _fieldValid_alt = true
                }
                1 -> {
                    _tap = cardActionAdapter.fromJson(reader)
                    _fieldValid_tap = true
                }
                2 -> {
                    _url = stringAdapter.fromJson(reader)
                    _fieldValid_url = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result: CardImage = CardImage()
        if (_fieldValid_alt) {
            _result.alt = _alt
        }
        if (_fieldValid_tap) {
            _result.tap = _tap
        }
        if (_fieldValid_url) {
            _result.url = _url
        }
        return _result
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: CardImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alt")
        stringAdapter.toJson(writer, value_.alt)
        writer.name("tap")
        cardActionAdapter.toJson(writer, value_.tap)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
