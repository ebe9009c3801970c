/*
 * Reads and writes CardAction as JSON through Moshi. One string adapter serves image, title and
 * type, and a second adapter handles the nested value object. fromJson buffers each recognised
 * key's value with a seen flag and ignores unknown keys. Only after the closing brace does it
 * build a CardAction and copy over the flagged values. toJson writes all four keys in alphabetical
 * order.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elrefen.directline.model.channeldata.response.CardActionValue

class CardActionJsonAdapter(moshi: Moshi) : JsonAdapter<CardAction>() {
    /**
     * The position of each name is the branch number that selectName returns in fromJson, so this
     * list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "type", "value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "image")

    private val cardActionValueAdapter: JsonAdapter<CardActionValue?> =
            moshi.adapter(CardActionValue::class.java, emptySet(), "value")

    /**
     * 32 is the exact length of "GeneratedJsonAdapter(CardAction)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(CardAction)")
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): CardAction {
        var _image: String? = null
        var _title: String? = null
        var _type: String? = null
        var _value: CardActionValue? = null

        // CardAction's properties all start as null, so here a key sent as null and a missing key
        // give the same result; the flags only matter if those defaults change.
        var _fieldValid_image = false
        var _fieldValid_title = false
        var _fieldValid_type = false
        var _fieldValid_value = false

        reader.beginObject()
        // A repeated key is read again, and its later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _image = stringAdapter.fromJson(reader)
                    _fieldValid_image = true
                }
                1 -> {
                    _title = stringAdapter.fromJson(reader)
                    _fieldValid_title = true
                }
                2 -> {
                    _type = stringAdapter.fromJson(reader)
                    _fieldValid_type = true
                }
                3 -> {
                    _value = cardActionValueAdapter.fromJson(reader)
                    _fieldValid_value = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result: CardAction = CardAction()
        if (_fieldValid_image) {
            _result.image = _image
        }
        if (_fieldValid_title) {
            _result.title = _title
        }
        if (_fieldValid_type) {
            _result.type = _type
        }
        if (_fieldValid_value) {
            _result.value = _value
        }
        return _result
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: CardAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still produce their key, with the null handed to the field's adapter.
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("value")
        cardActionValueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
