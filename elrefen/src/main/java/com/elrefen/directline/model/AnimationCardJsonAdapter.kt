/*
 * Reads and writes AnimationCard JSON with Moshi's streaming reader and writer, handing each
 * property's value to a child adapter fetched once from the Moshi instance at construction.
 * fromJson matches each key against a fixed options table by index and keeps the value in a local,
 * along with a flag showing the key appeared. It builds the card only after the object closes.
 * toJson writes all nine keys in alphabetical order. The order of the options table and the
 * numbered branches in fromJson must stay aligned.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class AnimationCardJsonAdapter(moshi: Moshi) : JsonAdapter<AnimationCard>() {
    /**
     * The position of a name in this table is what selectName returns, so the order decides which
     * branch handles each key; for example "media" is index 4 and goes to mediaUrlsAdapter. Adding
     * or reordering a name means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("autoloop", "autostart", "buttons", "image", "media", "shareable", "subtitle",
                "text", "title")

    /**
     * One Boolean adapter serves autoloop, autostart and shareable. javaObjectType asks for the
     * boxed Boolean, so a JSON null can be read into a nullable property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "autoloop")

    /**
     * The List element type is given to Moshi, so each button is decoded by whatever adapter Moshi
     * holds for CardAction.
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
     * Shared by subtitle, text and title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "subtitle")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AnimationCard {
        var title: String? = null
        var subtitle: String? = null
        var text: String? = null
        var image: ThumbnailUrl? = null
        var media: List<MediaUrl>? = null
        var buttons: List<CardAction>? = null
        var shareable: Boolean? = null
        var autoloop: Boolean? = null
        var autostart: Boolean? = null

        // The flags tell "key absent" apart from "key present with JSON null", so a key sent as
        // null is still assigned explicitly to the new card.
        var titleSet = 0
        var subtitleSet = 0
        var textSet = 0
        var imageSet = 0
        var mediaSet = 0
        var buttonsSet = 0
        var shareableSet = 0
        var autoloopSet = 0
        var autostartSet = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and does not consume that name,
            // which is why the -1 branch must skip both the name and its value.
            val name: Int = reader.selectName(options)
            when (name) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name; an unknown
                    // nested object or array is skipped whole.
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, it is read again and the later value replaces the
                    // earlier one.
                    autoloop = booleanAdapter.fromJson(reader)
                    autoloopSet = 1
                }
                1 -> {
                    autostart = booleanAdapter.fromJson(reader)
                    autostartSet = 1
                }
                2 -> {
                    buttons = cardActionsAdapter.fromJson(reader)
                    buttonsSet = 1
                }
                3 -> {
                    image = thumbnailUrlAdapter.fromJson(reader)
                    imageSet = 1
                }
                4 -> {
                    media = mediaUrlsAdapter.fromJson(reader)
                    mediaSet = 1
                }
                5 -> {
                    shareable = booleanAdapter.fromJson(reader)
                    shareableSet = 1
                }
                6 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    subtitleSet = 1
                }
                7 -> {
                    text = stringAdapter.fromJson(reader)
                    textSet = 1
                }
                8 -> {
                    title = stringAdapter.fromJson(reader)
                    titleSet = 1
                }
            }
        }
        reader.endObject()

        // Only properties whose key was seen are assigned; the others keep the card's own initial
        // values.
        return AnimationCard().apply {
            if (autoloopSet != 0) this.autoloop = autoloop
            if (autostartSet != 0) this.autostart = autostart
            if (buttonsSet != 0) this.buttons = buttons
            if (imageSet != 0) this.image = image
            if (mediaSet != 0) this.media = media
            if (shareableSet != 0) this.shareable = shareable
            if (subtitleSet != 0) this.subtitle = subtitle
            if (textSet != 0) this.text = text
            if (titleSet != 0) this.title = title
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter,
                        animationCard: AnimationCard?) {
        if (animationCard == null) {
            // A null card is refused instead of being written as JSON null. Callers that need to
            // write null wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // The name is written even when the value is null. With Moshi's default serializeNulls set
        // to false, the writer drops such a name together with its null value.
        writer.name("autoloop")
        booleanAdapter.toJson(writer, animationCard.autoloop)

        writer.name("autostart")
        booleanAdapter.toJson(writer, animationCard.autostart)

        writer.name("buttons")
        cardActionsAdapter.toJson(writer, animationCard.buttons)

        writer.name("image")
        thumbnailUrlAdapter.toJson(writer, animationCard.image)

        writer.name("media")
        mediaUrlsAdapter.toJson(writer, animationCard.media)

        writer.name("shareable")
        booleanAdapter.toJson(writer, animationCard.shareable)

        writer.name("subtitle")
        stringAdapter.toJson(writer, animationCard.subtitle)

        writer.name("text")
        stringAdapter.toJson(writer, animationCard.text)

        writer.name("title")
        stringAdapter.toJson(writer, animationCard.title)

        writer.endObject()
    }

    /**
     * The capacity of 35 only presizes the builder; the result is
     * "GeneratedJsonAdapter(AnimationCard)".
     */
    override fun toString(): String {
        return StringBuilder(35).apply {
            append("GeneratedJsonAdapter(").append("AnimationCard").append(")")
        }.toString()
    }
}
