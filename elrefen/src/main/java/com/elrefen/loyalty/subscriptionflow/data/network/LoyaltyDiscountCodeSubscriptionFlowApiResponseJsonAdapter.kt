/*
 * Reads and writes LoyaltyDiscountCodeSubscriptionFlowApiResponse, whose one field, content, has a
 * constructor default. fromJson records in the bit mask mask0 whether content appeared. It then
 * calls the plain constructor if content was present, or otherwise the Kotlin synthetic
 * constructor through reflection, so that the class default applies. The reflective constructor is
 * looked up once and cached in constructorRef. toJson always writes content.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LoyaltyDiscountCodeSubscriptionFlowApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoyaltyDiscountCodeSubscriptionFlowApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val contentAdapter: JsonAdapter<DiscountCodeSubscriptionFlowContentDto> =
        moshi.adapter(DiscountCodeSubscriptionFlowContentDto::class.java, emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<LoyaltyDiscountCodeSubscriptionFlowApiResponse>? = null

    /**
     * 68 is the exact length: 21 prefix characters, 46 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("LoyaltyDiscountCodeSubscriptionFlowApiResponse")
        append(')') }

    override fun fromJson(reader: JsonReader): LoyaltyDiscountCodeSubscriptionFlowApiResponse {
        var content: DiscountCodeSubscriptionFlowContentDto? = null
        // Starts with every bit set, meaning every parameter uses its default. Bit 0 stands for
        // content.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    content = this.contentAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("content", "content", reader)
                    // Clears the bit of the content parameter, so its default is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If content was read, mask0 is 0xfffffffe (-2) and the direct constructor is used. If
        // content was absent, mask0 stays -1, so bit 0 tells the synthetic constructor to apply
        // the default.
        if (mask0 == 0xfffffffe.toInt()) {
            return LoyaltyDiscountCodeSubscriptionFlowApiResponse(
                content = content as DiscountCodeSubscriptionFlowContentDto
            )
        } else {
            // Threads racing here may each look up the constructor; each stores an equivalent one
            // and the last write stays.
            val localConstructor: Constructor<LoyaltyDiscountCodeSubscriptionFlowApiResponse> =
                this.constructorRef ?:
                LoyaltyDiscountCodeSubscriptionFlowApiResponse::class.java.getDeclaredConstructor(DiscountCodeSubscriptionFlowContentDto::class.java, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, and content may be
            // null here because its default replaces it.
            return localConstructor.newInstance(
                content,
                mask0,
                null
            )
        }
    }

    /**
     * Writes content even when it equals the default, so output never omits the key.
     */
    override fun toJson(writer: JsonWriter, value_: LoyaltyDiscountCodeSubscriptionFlowApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
