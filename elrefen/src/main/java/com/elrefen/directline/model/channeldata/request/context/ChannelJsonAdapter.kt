/*
 * Reads and writes Channel as a JSON object holding the modality and appId strings, and writes
 * them in that order. fromJson gathers both into nullable locals while it scans, then checks them
 * only after endObject, so the keys may come in any order but both must be present and non-null.
 */
package com.elrefen.directline.model.channeldata.request.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
    /**
     * The position of each name here is the case number matched in fromJson, so reordering these
     * names means renumbering the cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("modality", "appId")

    /**
     * One String adapter serves both fields, since each is a plain non-null string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "modality")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Channel").append(')')
    }

    override fun fromJson(reader: JsonReader): Channel {
        var modality: String? = null
        var appId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1, and both its name and its value are skipped so the reader
            // stays on the next key; a repeated known key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> modality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modality",
                        "modality", reader)
                1 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId",
                        "appId", reader)
            }
        }
        reader.endObject()
        // If both keys are missing, modality is checked first, so the exception names modality.
        return Channel(
                modality = modality ?: throw Util.missingProperty("modality", "modality", reader),
                appId = appId ?: throw Util.missingProperty("appId", "appId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Channel?) {
        // A null Channel cannot be written directly, and the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("modality")
        stringAdapter.toJson(writer, value.modality)
        writer.name("appId")
        stringAdapter.toJson(writer, value.appId)
        writer.endObject()
    }
}
