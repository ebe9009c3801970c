/*
 * Converts SuggestedActions to and from a JSON object with Moshi, using list adapters for the
 * action array and the recipient-id array. fromJson scans the keys and buffers each recognised
 * value with a seen flag. It then copies only those values onto a new SuggestedActions. toJson
 * writes actions first, then to.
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
public class SuggestedActionsJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedActions>() {
    /**
     * actions maps to branch 0 and to maps to branch 1 in fromJson, following this list's order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "to")

    private val actionsAdapter: JsonAdapter<List<CardAction>?> = moshi.adapter<List<com.elrefen.directline.model.CardAction>>(Types.newParameterizedType(MutableList::class.java, com.elrefen.directline.model.CardAction::class.java), emptySet(), "actions")

    /**
     * Decodes the to array as List<String> through a parameterized type built with Types.
     */
    private val toAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>>(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "to")

    /**
     * 38 is the exact length of GeneratedJsonAdapter(SuggestedActions): 21 + 16 + 1.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SuggestedActions").append(')')
    }

    public override fun fromJson(reader: JsonReader): SuggestedActions {
        reader.beginObject()
        var actions: List<CardAction>? = null
        var to: List<String>? = null
        var actionsSet: Boolean = false
        var toSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actions = actionsAdapter.fromJson(reader)
                    actionsSet = true
                }
                1 -> {
                    to = toAdapter.fromJson(reader)
                    toSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves that list at its default, while an explicit JSON null stores null.
        return SuggestedActions().apply {
            if (actionsSet) {
                this.actions = actions
            }
            if (toSet) {
                this.to = to
            }
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SuggestedActions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call. A null list appears as a JSON null only if the
        // writer serializes nulls.
        writer.beginObject()
        writer.name("actions")
        actionsAdapter.toJson(writer, value_.actions)
        writer.name("to")
        toAdapter.toJson(writer, value_.to)
        writer.endObject()
    }
}
