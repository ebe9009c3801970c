/*
 * Converts SigninCard to and from a JSON object with Moshi. fromJson buffers the buttons and text
 * values with seen flags while scanning keys, then applies only the seen ones to a new SigninCard.
 * toJson writes buttons first, then text.
 */
package com.elrefen.directline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * This file was generated from com.squareup.moshi:moshi-kotlin-codegen:adapter, do *not* modify
 */
public class SigninCardJsonAdapter(moshi: Moshi) : JsonAdapter<SigninCard>() {
    /**
     * Index 0 is buttons and index 1 is text in fromJson's when branches, so this list's order and
     * those branches must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("buttons", "text")

    /**
     * Asks Moshi for an adapter of the parameterized type List<CardAction>, so each array element
     * is decoded with CardAction's own adapter.
     */
    private val buttonsAdapter: JsonAdapter<List<CardAction>?> = moshi.adapter<List<com.elrefen.directline.model.CardAction>>(Types.newParameterizedType(MutableList::class.java, com.elrefen.directline.model.CardAction::class.java), emptySet(), "buttons")

    private val textAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "text")

    /**
     * 32 is the exact length of GeneratedJsonAdapter(SigninCard): 21 + 10 + 1.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SigninCard").append(')')
    }

    public override fun fromJson(reader: JsonReader): SigninCard {
        reader.beginObject()
        var buttons: List<CardAction>? = null
        var text: String? = null
        var buttonsSet: Boolean = false
        var textSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    buttons = buttonsAdapter.fromJson(reader)
                    buttonsSet = true
                }
                1 -> {
                    text = textAdapter.fromJson(reader)
                    textSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops the unknown key's entire value, nested structures included, so the
                    // scan stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves the field at its constructor default. An explicit JSON null sets
        // the field to null.
        return SigninCard().apply {
            if (buttonsSet) {
                this.buttons = buttons
            }
            if (textSet) {
                this.text = text
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SigninCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
