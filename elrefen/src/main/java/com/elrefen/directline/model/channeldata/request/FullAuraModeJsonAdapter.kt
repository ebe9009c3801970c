/*
 * Reads and writes FullAuraMode as a JSON object whose keys "cards", "voice" and
 * "fullScreenAdvisor" fill the properties cards, isVoice and isFullScreenAdvisor. fromJson
 * collects each key into a nullable local and skips unknown keys. It builds the object only once
 * all three keys were seen with non-null values. toJson writes the three keys back in that same
 * order. Error messages name both the property and the JSON key, which differ for the two flags.
 */
package com.elrefen.directline.model.channeldata.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FullAuraModeJsonAdapter(moshi: Moshi) : JsonAdapter<FullAuraMode>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cards", "voice",
            "fullScreenAdvisor")

    private val cardsAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "cards")

    /**
     * One Boolean adapter serves both flags, and the "isVoice" label passed to Moshi does not
     * limit it to the voice key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isVoice")

    override fun toString(): String = "GeneratedJsonAdapter(FullAuraMode)"

    override fun fromJson(reader: JsonReader): FullAuraMode {
        reader.beginObject()
        var cards: String? = null
        var isVoice: Boolean? = null
        var isFullScreenAdvisor: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cards = cardsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards",
                        "cards", reader)
                1 -> isVoice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVoice",
                        "voice", reader)
                2 -> isFullScreenAdvisor = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isFullScreenAdvisor", "fullScreenAdvisor", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in field order: if neither "cards" nor "voice" is present, the
        // error names cards.
        return FullAuraMode(
                cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
                isVoice = isVoice ?: throw Util.missingProperty("isVoice", "voice", reader),
                isFullScreenAdvisor = isFullScreenAdvisor ?: throw
                        Util.missingProperty("isFullScreenAdvisor", "fullScreenAdvisor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FullAuraMode?) {
        // A null FullAuraMode is refused rather than written as JSON null, so callers that need
        // null must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        cardsAdapter.toJson(writer, value_.cards)
        writer.name("voice")
        booleanAdapter.toJson(writer, value_.isVoice)
        writer.name("fullScreenAdvisor")
        booleanAdapter.toJson(writer, value_.isFullScreenAdvisor)
        writer.endObject()
    }
}
