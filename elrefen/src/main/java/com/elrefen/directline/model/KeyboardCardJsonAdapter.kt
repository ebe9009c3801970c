/*
 * Converts a KeyboardCard to and from a JSON object whose only handled key is buttons. The list
 * itself goes through a Moshi adapter for MutableList of CardAction, built once in the
 * constructor. fromJson holds the value in a local while scanning the keys and then builds a fresh
 * card, and toJson writes that single key back.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class KeyboardCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KeyboardCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buttons")

    // ktlint-disable parameter-list-wrapping
    private val buttonsAdapter: JsonAdapter<MutableList<CardAction>> =
        moshi.adapter<MutableList<CardAction>>(
            Types.newParameterizedType(
                MutableList::class.java,
                CardAction::class.java
            ),
            emptySet(), "buttons"
        )
    // ktlint-enable parameter-list-wrapping

    override fun toString(): String = buildString(34) {
        // 34 is the exact length of the text built here, GeneratedJsonAdapter(KeyboardCard).
        append("GeneratedJsonAdapter(").append("KeyboardCard").append(')')
    }

    override fun fromJson(reader: JsonReader): KeyboardCard {
        var buttons: MutableList<CardAction>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from the list adapter is rejected with a JsonDataException naming
                // buttons. A key that occurs twice simply overwrites the earlier value.
                0 -> buttons = buttonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "buttons", "buttons", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName consumes no name when it returns -1, so the name is skipped first
                    // and then its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KeyboardCard().apply {
            // An absent key keeps the card's default empty list, so {} yields a card with no
            // buttons rather than a null list.
            this.buttons = buttons ?: this.buttons
        }
    }

    override fun toJson(writer: JsonWriter, value_: KeyboardCard?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.endObject()
    }
}
