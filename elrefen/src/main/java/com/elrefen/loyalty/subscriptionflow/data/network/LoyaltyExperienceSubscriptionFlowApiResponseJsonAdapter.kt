/*
 * Reads and writes the JSON object for LoyaltyExperienceSubscriptionFlowApiResponse, whose only
 * key "content" goes through a nested adapter taken from Moshi. fromJson tracks in a bit mask
 * whether "content" was seen. It then builds the result through the plain constructor, or through
 * a reflectively found constructor that applies the class's declared default when the key is
 * absent. toJson writes the single content key.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class LoyaltyExperienceSubscriptionFlowApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyExperienceSubscriptionFlowApiResponse>(){

    private val options: JsonReader.Options = JsonReader.Options.of(
        "content"
    )

    private val contentAdapter: JsonAdapter<ExperienceSubscriptionFlowContentDto> =
        moshi.adapter(ExperienceSubscriptionFlowContentDto::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<LoyaltyExperienceSubscriptionFlowApiResponse>? = null

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("LoyaltyExperienceSubscriptionFlowApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyExperienceSubscriptionFlowApiResponse {
        var content: ExperienceSubscriptionFlowContentDto? = null
        // Bit 0 set means content still needs its default value; -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under "content" throws here instead of falling back to the
                    // default.
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: when "content" is read, -1 and ~1 yield 0xfffffffe and the direct call runs;
        // when the key is missing, mask0 stays -1 and the reflective call receives it so the
        // constructor fills in the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            LoyaltyExperienceSubscriptionFlowApiResponse(
                content = content!!
            )
        } else {
            val localConstructor: Constructor<LoyaltyExperienceSubscriptionFlowApiResponse> =
                this.constructorRef ?:
                LoyaltyExperienceSubscriptionFlowApiResponse::class.java.getDeclaredConstructor(
                    ExperienceSubscriptionFlowContentDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                content,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyExperienceSubscriptionFlowApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
