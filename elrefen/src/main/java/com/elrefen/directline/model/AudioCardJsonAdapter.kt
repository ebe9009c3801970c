/*
 * Converts AudioCard objects to and from JSON using Moshi, with the field handling written out by
 * hand. The constructor asks the Moshi instance for one adapter per distinct field type, and
 * fields of the same type share it: four string fields use one adapter and three boolean fields
 * use another. fromJson walks the object's keys once and buffers each known value together with a
 * flag recording that the key was seen. After the object closes, it builds a fresh AudioCard and
 * copies onto it only the flagged values. toJson writes all ten keys in alphabetical order through
 * the same adapters.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AudioCardJsonAdapter(moshi: Moshi) : JsonAdapter<AudioCard>() {
    /**
     * Names are listed alphabetically, and the index that selectName returns is the branch number
     * in fromJson. Inserting or reordering a name here without renumbering those branches would
     * send keys to the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("aspect", "autoloop", "autostart", "buttons", "image",
                    "media", "shareable", "subtitle", "text", "title")

    /**
     * Shared by aspect, subtitle, text and title; the "aspect" argument is just the first of those
     * fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "aspect")

    /**
     * Uses the boxed java.lang.Boolean type, which matches the nullable Boolean? it is declared
     * as; shared by autoloop, autostart and shareable.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "autoloop")

    /**
     * Built for List<CardAction>, so each element goes through whatever adapter Moshi finds for
     * CardAction, such as CardActionJsonAdapter.
     */
    private val cardActionsAdapter: JsonAdapter<List<CardAction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CardAction::class.java),
                    emptySet(), "buttons")

    private val thumbnailUrlAdapter: JsonAdapter<ThumbnailUrl?> = moshi.adapter(ThumbnailUrl::class.java,
            emptySet(), "image")

    private val mediaUrlsAdapter: JsonAdapter<List<MediaUrl>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MediaUrl::class.java),
                    emptySet(), "media")

    /**
     * The capacity 31 is the exact length of the text: 21 characters for "GeneratedJsonAdapter(",
     * 9 for "AudioCard" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(AudioCard)")
    }

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): AudioCard {
        // Values are held in locals until the whole object has been read, so the AudioCard is
        // built only after endObject succeeds.
        var _aspect: String? = null
        var _autoloop: Boolean? = null
        var _autostart: Boolean? = null
        var _buttons: List<CardAction>? = null
        var _image: ThumbnailUrl? = null
        var _media: List<MediaUrl>? = null
        var _shareable: Boolean? = null
        var _subtitle: String? = null
        var _text: String? = null
        var _title: String? = null

        // Each flag records that its key appeared, even with a JSON null. A null that is present
        // therefore overwrites the AudioCard default, while an absent key leaves the default in
        // place.
        var _fieldValid_aspect = false
        var _fieldValid_autoloop = false
        var _fieldValid_autostart = false
        var _fieldValid_buttons = false
        var _fieldValid_image = false
        var _fieldValid_media = false
        var _fieldValid_shareable = false
        var _fieldValid_subtitle = false
        var _fieldValid_text = false
        var _fieldValid_title = false

        // Fails unless the next token begins an object. If a key repeats, the loop reads it again
        // and the later value replaces the earlier one.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _aspect = stringAdapter.fromJson(reader)
                    _fieldValid_aspect = true
                }
                1 -> {
                    _autoloop = booleanAdapter.fromJson(reader)
                    _fieldValid_autoloop = true
                }
                2 -> {
                    _autostart = booleanAdapter.fromJson(reader)
                    _fieldValid_autostart = true
                }
                3 -> {
                    _buttons = cardActionsAdapter.fromJson(reader)
                    _fieldValid_buttons = true
                }
                4 -> {
                    _image = thumbnailUrlAdapter.fromJson(reader)
                    _fieldValid_image = true
                }
                5 -> {
                    _media = mediaUrlsAdapter.fromJson(reader)
                    _fieldValid_media = true
                }
                6 -> {
                    _shareable = booleanAdapter.fromJson(reader)
                    _fieldValid_shareable = true
                }
                7 -> {
                    _subtitle = stringAdapter.fromJson(reader)
                    _fieldValid_subtitle = true
                }
                8 -> {
                    _text = stringAdapter.fromJson(reader)
                    _fieldValid_text = true
                }
                9 -> {
                    _title = stringAdapter.fromJson(reader)
                    _fieldValid_title = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested arrays and objects included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // AudioCard() supplies the starting value of every field; only keys that appeared in the
        // JSON replace it.
        val _result: AudioCard = AudioCard()
        if (_fieldValid_aspect) {
            _result.aspect = _aspect
        }
        if (_fieldValid_autoloop) {
            _result.autoloop = _autoloop
        }
        if (_fieldValid_autostart) {
            _result.autostart = _autostart
        }
        if (_fieldValid_buttons) {
            _result.buttons = _buttons
        }
        if (_fieldValid_image) {
            _result.image = _image
        }
        if (_fieldValid_media) {
            _result.media = _media
        }
        if (_fieldValid_shareable) {
            _result.shareable = _shareable
        }
        if (_fieldValid_subtitle) {
            _result.subtitle = _subtitle
        }
        if (_fieldValid_text) {
            _result.text = _text
        }
        if (_fieldValid_title) {
            _result.title = _title
        }
        return _result
    }

    /**
     * Every key is written, including keys whose value is null; the null is passed to the field's
     * adapter rather than the key being skipped.
     */
    override fun toJson(writer: JsonWriter, value_: AudioCard?) {
        // Only a null card is rejected here; callers that need null output wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aspect")
        stringAdapter.toJson(writer, value_.aspect)
        writer.name("autoloop")
        booleanAdapter.toJson(writer, value_.autoloop)
        writer.name("autostart")
        booleanAdapter.toJson(writer, value_.autostart)
        writer.name("buttons")
        cardActionsAdapter.toJson(writer, value_.buttons)
        writer.name("image")
        thumbnailUrlAdapter.toJson(writer, value_.image)
        writer.name("media")
        mediaUrlsAdapter.toJson(writer, value_.media)
        writer.name("shareable")
        booleanAdapter.toJson(writer, value_.shareable)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
